/*
 * Describes a response listing picture frames, each with an image URL, a label, a state, a serial
 * number and placement boxes for the elements drawn over it. PaintFrameData reports success from
 * its own field and nests DataBean for each frame and PositionBean for each box. Each toString
 * builds JSON-like text with nested beans rendered by their own toString, but string values are
 * single-quoted, so the result suits logging rather than JSON parsing.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class PaintFrameData extends BaseResponse {

    /**
     * Stays null until set; nothing here replaces null with an empty list, so check it before
     * iterating.
     */
    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returns this class's own success field instead of BaseResponse's, so success must be set on
     * this object for the call to report true.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Takes code and msg from BaseResponse. Keys are double-quoted but msg's value is
     * single-quoted, so a null msg prints as 'null' and the text is not valid JSON; data prints
     * through List.toString and each DataBean's toString.
     */
    @Override
    public String toString() {
        return "{" +
                "\"success\":" + success +
                ", \"data\":" + data +
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }

    /**
     * One frame template: identity (id, serialNumber, state), display text and picture
     * (materialName, materialPicUrl, labelName), two untyped auto times, and one PositionBean per
     * overlay slot named by its field. Any position left unset stays null and prints as null in
     * toString.
     */
    public static class DataBean {

        private int id;
        private String materialName;
        private String materialPicUrl;
        private String labelName;
        private PositionBean paintPosition;
        private PositionBean headUrlPosition;
        private PositionBean qrCodePosition;
        private PositionBean userNamePosition;
        private PositionBean paintTitlePosition;
        private PositionBean registerDayPosition;
        private PositionBean openCoursePosition;
        private PositionBean listenTimePosition;
        private PositionBean submitPaintPosition;
        /**
         * The one-letter prefix is kept in the accessors with a capital X: getXPaintPosition and
         * setXPaintPosition.
         */
        private PositionBean xPaintPosition;
        private PositionBean brocastAwardPosition;
        private PositionBean fourPaintPosition;
        private PositionBean fivePaintPosition;
        /**
         * An int copied as given; no value range is checked here.
         */
        private int state;
        /**
         * Both auto times are typed Object, so they hold whatever value was set, null included,
         * and callers must check the runtime type before using them.
         */
        private Object autoEnableTime;
        private Object autoDisableTime;
        /**
         * Declared last but printed second in toString, right after id.
         */
        private int serialNumber;

        public int getId() {
            return id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMaterialPicUrl() {
            return materialPicUrl;
        }

        public String getLabelName() {
            return labelName;
        }

        public PositionBean getPaintPosition() {
            return paintPosition;
        }

        public PositionBean getHeadUrlPosition() {
            return headUrlPosition;
        }

        public PositionBean getQrCodePosition() {
            return qrCodePosition;
        }

        public PositionBean getUserNamePosition() {
            return userNamePosition;
        }

        public PositionBean getPaintTitlePosition() {
            return paintTitlePosition;
        }

        public PositionBean getRegisterDayPosition() {
            return registerDayPosition;
        }

        public PositionBean getOpenCoursePosition() {
            return openCoursePosition;
        }

        public PositionBean getListenTimePosition() {
            return listenTimePosition;
        }

        public PositionBean getSubmitPaintPosition() {
            return submitPaintPosition;
        }

        public PositionBean getXPaintPosition() {
            return xPaintPosition;
        }

        public PositionBean getBrocastAwardPosition() {
            return brocastAwardPosition;
        }

        public PositionBean getFourPaintPosition() {
            return fourPaintPosition;
        }

        public PositionBean getFivePaintPosition() {
            return fivePaintPosition;
        }

        public int getState() {
            return state;
        }

        public Object getAutoEnableTime() {
            return autoEnableTime;
        }

        public Object getAutoDisableTime() {
            return autoDisableTime;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setMaterialPicUrl(String materialPicUrl) {
            this.materialPicUrl = materialPicUrl;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setPaintPosition(PositionBean paintPosition) {
            this.paintPosition = paintPosition;
        }

        public void setHeadUrlPosition(PositionBean headUrlPosition) {
            this.headUrlPosition = headUrlPosition;
        }

        public void setQrCodePosition(PositionBean qrCodePosition) {
            this.qrCodePosition = qrCodePosition;
        }

        public void setUserNamePosition(PositionBean userNamePosition) {
            this.userNamePosition = userNamePosition;
        }

        public void setPaintTitlePosition(PositionBean paintTitlePosition) {
            this.paintTitlePosition = paintTitlePosition;
        }

        public void setRegisterDayPosition(PositionBean registerDayPosition) {
            this.registerDayPosition = registerDayPosition;
        }

        public void setOpenCoursePosition(PositionBean openCoursePosition) {
            this.openCoursePosition = openCoursePosition;
        }

        public void setListenTimePosition(PositionBean listenTimePosition) {
            this.listenTimePosition = listenTimePosition;
        }

        public void setSubmitPaintPosition(PositionBean submitPaintPosition) {
            this.submitPaintPosition = submitPaintPosition;
        }

        public void setXPaintPosition(PositionBean xPaintPosition) {
            this.xPaintPosition = xPaintPosition;
        }

        public void setBrocastAwardPosition(PositionBean brocastAwardPosition) {
            this.brocastAwardPosition = brocastAwardPosition;
        }

        public void setFourPaintPosition(PositionBean fourPaintPosition) {
            this.fourPaintPosition = fourPaintPosition;
        }

        public void setFivePaintPosition(PositionBean fivePaintPosition) {
            this.fivePaintPosition = fivePaintPosition;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setAutoEnableTime(Object autoEnableTime) {
            this.autoEnableTime = autoEnableTime;
        }

        public void setAutoDisableTime(Object autoDisableTime) {
            this.autoDisableTime = autoDisableTime;
        }

        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        /**
         * Prints id and serialNumber first, then the single-quoted strings, each position through
         * PositionBean.toString, then state and the auto times; for a frame with no positions set,
         * every position key reads null.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"id\":" + id +
                    ", \"serialNumber\":" + serialNumber +
                    ", \"materialName\":'" + materialName + '\'' +
                    ", \"materialPicUrl\":'" + materialPicUrl + '\'' +
                    ", \"labelName\":'" + labelName + '\'' +
                    ", \"paintPosition\":" + paintPosition +
                    ", \"headUrlPosition\":" + headUrlPosition +
                    ", \"qrCodePosition\":" + qrCodePosition +
                    ", \"userNamePosition\":" + userNamePosition +
                    ", \"paintTitlePosition\":" + paintTitlePosition +
                    ", \"registerDayPosition\":" + registerDayPosition +
                    ", \"openCoursePosition\":" + openCoursePosition +
                    ", \"listenTimePosition\":" + listenTimePosition +
                    ", \"submitPaintPosition\":" + submitPaintPosition +
                    ", \"xPaintPosition\":" + xPaintPosition +
                    ", \"brocastAwardPosition\":" + brocastAwardPosition +
                    ", \"fourPaintPosition\":" + fourPaintPosition +
                    ", \"fivePaintPosition\":" + fivePaintPosition +
                    ", \"state\":" + state +
                    ", \"autoEnableTime\":" + autoEnableTime +
                    ", \"autoDisableTime\":" + autoDisableTime +
                    '}';
        }
    }

    /**
     * A placement box: xCrood and yCrood give its position and width and height its size, while
     * fontSize, fontColor, fontFamily and align style text drawn in it; show is an int whose
     * meaning is set by the code that reads it.
     */
    public static class PositionBean {

        private String align;
        private int fontSize;
        private String fontColor;
        /**
         * The int fields default to 0, so a box that was never filled in reads as zero size at the
         * origin.
         */
        private int height;
        private int show;
        /**
         * The coordinate fields are spelled yCrood and xCrood, and their accessors keep that
         * spelling, e.g. getYCrood.
         */
        private int yCrood;
        private String fontFamily;
        private int width;
        private int xCrood;

        public String getAlign() {
            return align;
        }

        public int getFontSize() {
            return fontSize;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getHeight() {
            return height;
        }

        public int getShow() {
            return show;
        }

        public int getYCrood() {
            return yCrood;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public int getWidth() {
            return width;
        }

        public int getXCrood() {
            return xCrood;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setYCrood(int yCrood) {
            this.yCrood = yCrood;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setXCrood(int xCrood) {
            this.xCrood = xCrood;
        }

        /**
         * Orders coordinates, size, text styling and then show; the three strings are
         * single-quoted, so a box with only x 10, y 20, width 100 and height 50 set prints
         * {"xCrood":10, "yCrood":20, "width":100, "height":50, "fontSize":0, "fontColor":'null',
         * "fontFamily":'null', "align":'null', "show":0}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"xCrood\":" + xCrood +
                    ", \"yCrood\":" + yCrood +
                    ", \"width\":" + width +
                    ", \"height\":" + height +
                    ", \"fontSize\":" + fontSize +
                    ", \"fontColor\":'" + fontColor + '\'' +
                    ", \"fontFamily\":'" + fontFamily + '\'' +
                    ", \"align\":'" + align + '\'' +
                    ", \"show\":" + show +
                    '}';
        }
    }
}
