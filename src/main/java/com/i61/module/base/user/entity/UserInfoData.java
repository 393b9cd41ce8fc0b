/*
 * Holds one user's complete profile as a plain mutable bean: identity and display data, access and
 * refresh tokens with their expiry values, course-hour balances, membership-benefit counts with
 * their links, a balance and several flags. Every method either returns or overwrites a single
 * field with no checks, so callers fill it through setters and read it through getters, and no
 * field is computed from another. The class constants name the codes meant for studentType and the
 * experience categories.
 */
package com.i61.module.base.user.entity;

/**
 * 完整用户信息
 */
public class UserInfoData {
    /**
     * Codes meant for studentType; nothing in this class compares a stored value against them.
     */
    public static final int StudentTypeFormal = 1;//正式生
    public static final int StudentTypeExperience = 2;//体验生
    public static final int StudentTypeNewRegistration = 3;// 新注册
    /**
     * Experience category codes; unlike the student type codes above these are not declared final,
     * and no field in this class stores them.
     */
    public static  int ExperienceTypeScheduledClass= 1;//排课体验[直接上课]
    public static  int ExperienceTypeUnscheduledClass= 2;//未排课体验 [点击老师弹出排课]
    public static  int ExperienceTypeOutSideUnscheduledClass= 3;//课程外（主要有投屏）
    /**
     * The numeric uid and the string userId are set independently, and nothing here keeps them in
     * step.
     */
    private int uid;
    private String userId;
    private String account;
    private String nickName;
    private String avatarUrl;
    /**
     * Age and sex are kept as strings with no format check, so any text a caller sets is returned
     * unchanged.
     */
    private String age;
    private String sex;
    /**
     * Each token's expiry is held apart from the token, so replacing a token through its setter
     * leaves the old expiry in place unless its setter is also called.
     */
    private long accessTokenExpire;
    private String refreshToken;
    private long refreshTokenExpire;
    private String accessToken;
    /**
     * Course-hour counts are floats so fractional hours can be held; gift, left, used and prepare
     * counts are stored separately and never derived from one another.
     */
    private float giftCourseNumber;// 赠送课时数
    private float leftCourseNumber;// 剩余课时
    private float usedCourseNumber;// 已用课时数
    private float prepareCourseNumber;// 备课课时数
    private int userBenefitCardCount;// 会员权益数量
    private String usedCourseUrl;// 已上课是url
    private String prepareCourseUrl;// 备课次数url
    private String benefitCardUrl;// 会员权益url
    /**
     * Stored as a whole int exactly as set; no unit conversion happens here.
     */
    private int drawMoney;//提现金额 余额
    private boolean nickChangeFlag;// true修改过，false没修改过昵称
    private boolean isFollowThePublicAccount;//true已关注公众号，false未关注公众号
    private int studentType;// 学员类型，见 StudentType 常量
    private int subStudentType;
    /**
     * Defaults to "86" when the object is built, so getTelAreaCode returns it until setTelAreaCode
     * replaces it, null included.
     */
    private String telAreaCode = "86";
    /**
     * The boolean fields named with an is prefix are reached through
     * isVirtualAccount/setVirtualAccount and isFollowThePublicAccount/setFollowThePublicAccount,
     * so JavaBeans tools see the property names without that prefix.
     */
    private boolean isVirtualAccount;//true 虚拟账号
    /**
     * Stored as given; the month-only format noted beside it is not checked here.
     */
    private String birthMonth;// 生日[统一是月份：mm]
    private String belongTel;// 离得最近的校区座机
    public String getBirthMonth() {
        return birthMonth;
    }
    public int getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public long getAccessTokenExpire() {
        return accessTokenExpire;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshTokenExpire() {
        return refreshTokenExpire;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isNickChangeFlag() {
        return nickChangeFlag;
    }

    public int getStudentType() {
        return studentType;
    }

    public String getTelAreaCode() {
        return telAreaCode;
    }

    public boolean isVirtualAccount() {
        return isVirtualAccount;
    }

    public float getPrepareCourseNumber() {
        return prepareCourseNumber;
    }
    public int getDrawMoney() {
        return drawMoney;
    }
    public String getBelongTel() {
        return belongTel;
    }
    public int getUserBenefitCardCount() {
        return userBenefitCardCount;
    }

    public String getPrepareCourseUrl() {
        return prepareCourseUrl;
    }
    public String getBenefitCardUrl() {
        return benefitCardUrl;
    }

    public float getGiftCourseNumber() {
        return giftCourseNumber;
    }

    public float getLeftCourseNumber() {
        return leftCourseNumber;
    }

    public float getUsedCourseNumber() {
        return usedCourseNumber;
    }

    public String getUsedCourseUrl() {
        return usedCourseUrl;
    }

    public int getSubStudentType() {
        return subStudentType;
    }

    public boolean isFollowThePublicAccount() {
        return isFollowThePublicAccount;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAccessTokenExpire(long accessTokenExpire) {
        this.accessTokenExpire = accessTokenExpire;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpire(long refreshTokenExpire) {
        this.refreshTokenExpire = refreshTokenExpire;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setGiftCourseNumber(float giftCourseNumber) {
        this.giftCourseNumber = giftCourseNumber;
    }

    public void setLeftCourseNumber(float leftCourseNumber) {
        this.leftCourseNumber = leftCourseNumber;
    }

    public void setUsedCourseNumber(float usedCourseNumber) {
        this.usedCourseNumber = usedCourseNumber;
    }

    public void setPrepareCourseNumber(float prepareCourseNumber) {
        this.prepareCourseNumber = prepareCourseNumber;
    }

    public void setBenefitCardUrl(String benefitCardUrl) {
        this.benefitCardUrl = benefitCardUrl;
    }
    public void setBelongTel(String belongTel) {
        this.belongTel = belongTel;
    }
    public void setUserBenefitCardCount(int userBenefitCardCount) {
        this.userBenefitCardCount = userBenefitCardCount;
    }
    public void setDrawMoney(int drawMoney) {
        this.drawMoney = drawMoney;
    }
    public void setPrepareCourseUrl(String prepareCourseUrl) {
        this.prepareCourseUrl = prepareCourseUrl;
    }


    public void setNickChangeFlag(boolean nickChangeFlag) {
        this.nickChangeFlag = nickChangeFlag;
    }

    /**
     * Accepts any int, so a value outside the student type codes is stored and returned as is.
     */
    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }

    public void setVirtualAccount(boolean virtualAccount) {
        isVirtualAccount = virtualAccount;
    }

    public void setSubStudentType(int subStudentType) {
        this.subStudentType = subStudentType;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setUsedCourseUrl(String usedCourseUrl) {
        this.usedCourseUrl = usedCourseUrl;
    }

    public void setFollowThePublicAccount(boolean followThePublicAccount) {
        isFollowThePublicAccount = followThePublicAccount;
    }

    public void setTelAreaCode(String telAreaCode) {
        this.telAreaCode = telAreaCode;
    }
}
