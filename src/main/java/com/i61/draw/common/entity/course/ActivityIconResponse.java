/*
 * Response carrying activity icon data: a list of icons and a student type number, where each icon
 * has a name, a jump url and a type. Number values named for the formal student type and for the
 * red package and parent school icon types sit beside the fields they are named for.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class ActivityIconResponse extends BaseResponse {
    ActivityIconData data;


    public ActivityIconData getData() {
        return data;
    }

    public void setData(ActivityIconData data) {
        this.data = data;
    }

    public static class ActivityIconData {
        /**
         * This field is static but not final, so it is one shared field for the class rather than
         * a value per instance.
         */
        public static int FormalStudentType=1;
        ArrayList<ActivityIcon> iconList;
        int studentType;

        /**
         * Returns the stored list itself, so changes made through it show up in this object, and
         * it is null until set.
         */
        public ArrayList<ActivityIcon> getIconList() {
            return iconList;
        }

        public int getStudentType() {
            return studentType;
        }

        public void setIconList(ArrayList<ActivityIcon> iconList) {
            this.iconList = iconList;
        }

        public void setStudentType(int studentType) {
            this.studentType = studentType;
        }

        /**
         * Each icon's type is a plain int, and nothing here limits it to the two named values.
         */
        public static class ActivityIcon {
            public static int ActivityIconTypeParentSchool=2;
            public static int ActivityIconTypeRedPackage=1;
            String activityName;
            String jumpUrl;
            int type;

            public String getActivityName() {
                return activityName;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getType() {
                return type;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
