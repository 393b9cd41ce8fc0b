/*
 * Holds the current poster's template id, picture and two configuration strings, kept unparsed;
 * the class is package-private, so code outside the package gets an instance only through
 * GeneratePosterData and cannot name its type.
 */
package com.i61.module.base.network.entity;

class CurrentPosterData{

	private String dataConf;
	private String posterTemplateId;
	private String templatePic;
	private String extConf;
	public String getDataConf() {
		return dataConf;
	}

	public String getPosterTemplateId() {
		return posterTemplateId;
	}

	public String getTemplatePic() {
		return templatePic;
	}

	public String getextConf() {
		return extConf;
	}

	public void setDataConf(String dataConf) {
		this.dataConf = dataConf;
	}

	public void setPosterTemplateId(String posterTemplateId) {
		this.posterTemplateId = posterTemplateId;
	}

	public void setTemplatePic(String templatePic) {
		this.templatePic = templatePic;
	}

	public void setextConf(String extConf) {
		this.extConf = extConf;
	}
}
