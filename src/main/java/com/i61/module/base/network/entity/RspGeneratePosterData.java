/*
 * Response wrapper whose data field holds the generated poster parts, null until set.
 */
package com.i61.module.base.network.entity;

public class RspGeneratePosterData extends BaseResponse{

	private GeneratePosterData data;

	public GeneratePosterData getData() {
		return data;
	}

	public void setData(GeneratePosterData data) {
		this.data = data;
	}
}
