/*
 * Groups the parts of a generated poster: a user data list, share link data, the current poster
 * and image info. It only stores references, so any part not set stays null and the list is
 * returned as held.
 */
package com.i61.module.base.network.entity;

import java.util.List;

public class GeneratePosterData{

	private List<UserDatum> userData;
	private ShareLinkData shareLinkData;
	private CurrentPosterData currentPosterData;
	private ImgInfo imgInfo;
	public List<UserDatum> getUserData() {
		return userData;
	}

	public ShareLinkData getShareLinkData() {
		return shareLinkData;
	}

	public CurrentPosterData getCurrentPosterData() {
		return currentPosterData;
	}

	public ImgInfo getImgInfo() {
		return imgInfo;
	}

	public void setUserData(List<UserDatum> userData) {
		this.userData = userData;
	}

	public void setShareLinkData(ShareLinkData shareLinkData) {
		this.shareLinkData = shareLinkData;
	}

	public void setCurrentPosterData(CurrentPosterData currentPosterData) {
		this.currentPosterData = currentPosterData;
	}

	public void setImgInfo(ImgInfo imgInfo) {
		this.imgInfo = imgInfo;
	}
}
