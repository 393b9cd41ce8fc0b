/*
 * Holds a list of ContentIntroduce entries, each with a title, a description, a list of image URLs
 * and an int type meant to match one of the nine constants in the nested class; unlike most
 * sibling responses it does not extend BaseResponse.
 */
package com.i61.draw.common.entity;

import java.util.ArrayList;

public class ContentIntroduceResponse {

    /**
     * Package-private, so classes in this package can read it directly as well as through getData;
     * null until set.
     */
    ArrayList<ContentIntroduce> data;

    public ArrayList<ContentIntroduce> getData() {
        return data;
    }

    public void setData(ArrayList<ContentIntroduce> data) {
        this.data = data;
    }

    public static class ContentIntroduce {

        /**
         * Candidate values for type, numbered 1 through 9; nothing here checks that type holds one
         * of them.
         */
        public static final int TypeStudentWorks = 1;
        public static final int TypeAdvantage = 2;
        public static final int TypeTeachingSystem = 3;
        public static final int TypeTeachingWay = 4;
        public static final int TypeTeacherTeam = 5;
        public static final int TypeArtsEffect = 6;
        public static final int TypeParentApproval = 7;
        public static final int TypeAuthoritativeCertification = 8;
        public static final int TypePartner = 9;

        String title;
        int type;
        ArrayList<String> imgUrl;
        String description;

        public String getDescription() {
            return description;
        }

        public ArrayList<String> getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }


        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Takes a raw ArrayList, so element types are not checked on assignment; a non-String
         * element read back through getImgUrl as a String throws ClassCastException.
         */
        public void setImgUrl(ArrayList imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
