/*
 * Holds the body of a user-profile reply. BaseResponse supplies the shared envelope, and data
 * holds a DataBean with profile fields plus three nested records: Belong (tel, name, head URL,
 * position type and a quit flag), StandardCourseHourBean with course-hour balances, counts and
 * URLs, and StudentDetailType with two level codes. Every class here only stores and returns
 * values; none validates input or computes one field from another.
 */
package com.i61.module.base.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * 用户信息
 */
public class UserInfoResponse extends BaseResponse {


    /**
     * Null until setData runs; any read of the nested objects must check this first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Object fields (belong, standardCourseHour, studentDetailType and all Strings) stay null
     * until set, while int, float and boolean fields default to 0, 0.0 and false, so an absent
     * value and a real zero look the same.
     */
    public static class DataBean {

        private Belong belong;
        private String headurl;
        private StandardCourseHourBean standardCourseHour;
        private String nickname;
        private int remainCourseNumber;
        /**
         * The user id is a String here, while LoginResponseData.DataBean stores it as an int, so
         * comparing the two ids needs an explicit conversion.
         */
        private String userId;
        private int takenCourseNumber;
        /**
         * Kept as a raw int; neither this class nor StudentDetailType maps the codes to meanings.
         */
        private int studentType;
        private boolean nickChangeFlag;
        private StudentDetailType studentDetailType;
        private String telAreaCode;
        /**
         * sex and birthmonth are plain Strings; no format is checked here.
         */
        private String sex;
        private String birthmonth;
        private int drawMoney;

        /**
         * Returns null when no Belong object was ever set.
         */
        public Belong getBelong() {
            return belong;
        }

        public void setBelong(Belong belong) {
            this.belong = belong;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public StandardCourseHourBean getStandardCourseHour() {
            return standardCourseHour;
        }

        public void setStandardCourseHour(StandardCourseHourBean standardCourseHour) {
            this.standardCourseHour = standardCourseHour;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getRemainCourseNumber() {
            return remainCourseNumber;
        }

        public void setRemainCourseNumber(int remainCourseNumber) {
            this.remainCourseNumber = remainCourseNumber;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getTakenCourseNumber() {
            return takenCourseNumber;
        }

        public void setTakenCourseNumber(int takenCourseNumber) {
            this.takenCourseNumber = takenCourseNumber;
        }

        public int getStudentType() {
            return studentType;
        }

        public void setStudentType(int studentType) {
            this.studentType = studentType;
        }

        public boolean isNickChangeFlag() {
            return nickChangeFlag;
        }

        public void setNickChangeFlag(boolean nickChangeFlag) {
            this.nickChangeFlag = nickChangeFlag;
        }

        public StudentDetailType getStudentDetailType() {
            return studentDetailType;
        }

        public void setStudentDetailType(StudentDetailType studentDetailType) {
            this.studentDetailType = studentDetailType;
        }

        public String getTelAreaCode() {
            return telAreaCode;
        }

        public void setTelAreaCode(String telAreaCode) {
            this.telAreaCode = telAreaCode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthmonth() {
            return birthmonth;
        }

        public void setBirthmonth(String birthmonth) {
            this.birthmonth = birthmonth;
        }

        public int getDrawMoney() {
            return drawMoney;
        }

        public void setDrawMoney(int drawMoney) {
            this.drawMoney = drawMoney;
        }

        /**
         * The doc comment lists the key as quit, but the field is isQuit with accessors isQuit and
         * setQuit, so the three names differ.
         */
        public static class Belong {
            /**
             * quit : false
             * positionType : 1
             */

            private boolean isQuit;
            private String tel;
            private String name;
            private String headUrl;
            /**
             * A raw int code; this class attaches no meaning to its values.
             */
            private int positionType;

            public boolean isQuit() {
                return isQuit;
            }

            public void setQuit(boolean quit) {
                isQuit = quit;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public int getPositionType() {
                return positionType;
            }

            public void setPositionType(int positionType) {
                this.positionType = positionType;
            }
        }

        /**
         * All hour values are floats so fractional hours fit, but float holds values such as 6.8
         * only approximately, so equality tests against decimal literals are unreliable.
         */
        public static class StandardCourseHourBean {
            /**
             * total : 9.5    原总课时
             * left : 6.8    当前课时(原课时)
             * openCourseHour : 0   开放研修课课时
             * prepareOpenCourseHour : 6.8
             * derivativeCourseHour : 0   派生课程课时
             * gif : 0                Gif转换(课时已弃用)
             */

            private float total;
            private float left;
            private float openCourseHour;
            private float prepareOpenCourseHour;
            private float derivativeCourseHour;
            private float gif;
            /**
             * The name standardCourseHour is used twice: here as a float, and in the outer
             * DataBean as the field that holds this whole object; the getter in this class returns
             * the float.
             */
            private float standardCourseHour;//公益课时
            /**
             * A whole-number count, unlike the float hour fields around it.
             */
            private int userBenefitCardCount;//权益卡可用数量
            /**
             * tokenUrl, preCourseTokenUrl and benefitCardUrl are stored as received; nothing here
             * builds or checks them.
             */
            private String tokenUrl;
            private String preCourseTokenUrl;
            private float token;
            private String benefitCardUrl;


            public float getStandardCourseHour() {
                return standardCourseHour;
            }

            public void setStandardCourseHour(float standardCourseHour) {
                this.standardCourseHour = standardCourseHour;
            }

            public String getBenefitCardUrl() {
                return benefitCardUrl;
            }

            public void setBenefitCardUrl(String benefitCardUrl) {
                this.benefitCardUrl = benefitCardUrl;
            }

            public String getPreCourseTokenUrl() {
                return preCourseTokenUrl;
            }

            public void setPreCourseTokenUrl(String preCourseTokenUrl) {
                this.preCourseTokenUrl = preCourseTokenUrl;
            }

            public float getToken() {
                return token;
            }

            public void setToken(float token) {
                this.token = token;
            }

            public String getTokenUrl() {
                return tokenUrl;
            }

            public void setTokenUrl(String tokenUrl) {
                this.tokenUrl = tokenUrl;
            }

            public int getUserBenefitCardCount() {
                return userBenefitCardCount;
            }

            public void setUserBenefitCardCount(int userBenefitCardCount) {
                this.userBenefitCardCount = userBenefitCardCount;
            }

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }

            public float getLeft() {
                return left;
            }

            public void setLeft(float left) {
                this.left = left;
            }

            public float getOpenCourseHour() {
                return openCourseHour;
            }

            public void setOpenCourseHour(float openCourseHour) {
                this.openCourseHour = openCourseHour;
            }

            public float getPrepareOpenCourseHour() {
                return prepareOpenCourseHour;
            }

            public void setPrepareOpenCourseHour(float prepareOpenCourseHour) {
                this.prepareOpenCourseHour = prepareOpenCourseHour;
            }

            public float getDerivativeCourseHour() {
                return derivativeCourseHour;
            }

            public void setDerivativeCourseHour(float derivativeCourseHour) {
                this.derivativeCourseHour = derivativeCourseHour;
            }

            public float getGif() {
                return gif;
            }

            public void setGif(float gif) {
                this.gif = gif;
            }
        }

        /**
         * Holds two int codes, firstLevelType and secondLevelType. The values in the doc comment
         * are samples only, and this class defines no mapping for them.
         */
        public static class StudentDetailType {
            /**
             * secondLevelType : 0
             * firstLevelType : 9
             */

            private int secondLevelType;
            private int firstLevelType;

            public int getSecondLevelType() {
                return secondLevelType;
            }

            public void setSecondLevelType(int secondLevelType) {
                this.secondLevelType = secondLevelType;
            }

            public int getFirstLevelType() {
                return firstLevelType;
            }

            public void setFirstLevelType(int firstLevelType) {
                this.firstLevelType = firstLevelType;
            }
        }
    }
}
