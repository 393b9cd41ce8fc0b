/*
 * Models a course-table network reply built on BaseResponse: a service time plus a Data payload
 * with two lists, game cards and the user's scheduled lessons. Both element types implement the
 * empty CourseCardTag, so one list typed by that interface can hold either kind. A scheduled
 * lesson can travel between Android components as a Parcel. It writes its own fields and its
 * nested action and record beans in one fixed order, which its Parcel constructor reads back in
 * the same order. Lessons also report one fixed item type to a multi-item list adapter. A feature
 * entry type and a trial live-room constant sit alongside.
 */
package com.i61.draw.common.course.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.course.coursetable.CourseState;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The setters here only store values and the class does no checking, so every field holds its Java
 * default (0 or null) until it is set.
 */
public class CourseInfoResponse extends BaseResponse {

    private long serviceTime;
    private Data data;

    public Data getData() {
        return data;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Both lists are null until their setters run, so readers should handle null as well as an
     * empty list.
     */
    public static class Data {
        private List<CardGameInfo> artTownVoList;
        private List<UserCourseInfo> userCourseInfoVoList;

        public List<CardGameInfo> getArtTownVoList() {
            return artTownVoList;
        }

        public List<UserCourseInfo> getUserCourseInfoVoList() {
            return userCourseInfoVoList;
        }

        public void setArtTownVoList(List<CardGameInfo> artTownVoList) {
            this.artTownVoList = artTownVoList;
        }

        public void setUserCourseInfoVoList(List<UserCourseInfo> userCourseInfoVoList) {
            this.userCourseInfoVoList = userCourseInfoVoList;
        }
    }

    /**
     * Marker with no methods. It lets CardGameInfo and UserCourseInfo share one list type, so
     * callers must test the concrete class before reading any fields.
     */
    public interface CourseCardTag {

    }

    /**
     * A non-lesson card made of a game type number, an art image URL and a CourseState. Unlike
     * UserCourseInfo it is not Parcelable, so it cannot be put into a Parcel as it stands.
     */
    public static class CardGameInfo implements CourseCardTag {
        private int gameType;

        public String getArtUrl() {
            return artUrl;
        }

        public void setArtUrl(String artUrl) {
            this.artUrl = artUrl;
        }

        private String artUrl;

        public CourseState getCourseState() {
            return courseState;
        }

        public void setCourseState(CourseState courseState) {
            this.courseState = courseState;
        }

        private CourseState courseState;

        public void setGameType(int type) {
            this.gameType = type;
        }
        public int getGameType() {return gameType;}
        /**
         * Builds a short JSON-like text from artUrl alone, wrapped in single quotes. For artUrl
         * "a.png" it gives {"artUrl":'a.png'}, and a null artUrl prints as the word null.
         */
        @Override
        public String toString() {
            return  "{\"artUrl\":\'"+artUrl+"\'}";
        }
    }

    /**
     * One scheduled lesson that serves both as a list item and as a Parcel extra. Only the fields
     * written in writeToParcel survive a Parcel round trip; any other field comes back at its
     * default.
     */
    public static class UserCourseInfo implements Parcelable, CourseCardTag, MultiItemEntity {

        /**
         * Four URLs for lesson actions. Its Parcel form is the four strings in declaration order,
         * and any of them may be null.
         */
        public static class CourseActionBean implements Parcelable {

            private String coursePreviewUrl;
            private String courseReviewUrl;
            private String commentUrl;
            private String reviewUrl;

            public String getCommentUrl() {
                return commentUrl;
            }

            public String getCoursePreviewUrl() {
                return coursePreviewUrl;
            }

            public String getCourseReviewUrl() {
                return courseReviewUrl;
            }

            public String getReviewUrl() {
                return reviewUrl;
            }

            public void setCommentUrl(String commentUrl) {
                this.commentUrl = commentUrl;
            }

            public void setCoursePreviewUrl(String coursePreviewUrl) {
                this.coursePreviewUrl = coursePreviewUrl;
            }

            public void setCourseReviewUrl(String courseReviewUrl) {
                this.courseReviewUrl = courseReviewUrl;
            }

            public void setReviewUrl(String reviewUrl) {
                this.reviewUrl = reviewUrl;
            }

            /**
             * Returning 0 declares that the Parcel holds no file descriptors. The other two
             * describeContents methods below do the same.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the four URLs in the order the Parcel constructor reads them. A field added
             * or moved in only one of the two places would shift every later string into the wrong
             * field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.coursePreviewUrl);
                dest.writeString(this.courseReviewUrl);
                dest.writeString(this.commentUrl);
                dest.writeString(this.reviewUrl);
            }

            /**
             * Empty constructor for building the bean in code or by a decoder. All four URLs start
             * as null.
             */
            public CourseActionBean() {
            }

            protected CourseActionBean(Parcel in) {
                this.coursePreviewUrl = in.readString();
                this.courseReviewUrl = in.readString();
                this.commentUrl = in.readString();
                this.reviewUrl = in.readString();
            }

            /**
             * Parcel readers use this to rebuild the bean. newArray only allocates an array of the
             * given size filled with nulls.
             */
            public static final Parcelable.Creator<CourseActionBean> CREATOR = new Parcelable.Creator<CourseActionBean>() {
                @Override
                public CourseActionBean createFromParcel(Parcel source) {
                    return new CourseActionBean(source);
                }

                @Override
                public CourseActionBean[] newArray(int size) {
                    return new CourseActionBean[size];
                }
            };
        }

        /**
         * Progress flags for one lesson plus a homework status code. Its only declared constructor
         * takes a Parcel, so Java supplies no no-argument constructor for it.
         */
        public static class CourseRecordBean implements Parcelable {
            /**
             * 是否了准备上课
             */
            private boolean hasPrepareClass;
            /**
             * 是否上了课
             */
            private boolean hasTakeClass;
            /**
             * 是否完成了作业
             */
            private boolean hasFinishHomework;
            /**
             * 是否点评了作业
             */
            private boolean hasComment;
            /**
             * 是否评价了课
             */
            private boolean hasEvaluateClass;

            /**
             * 作业状态：1.批改中；2.豆子兑换中；3.批改完成，未兑换；4.无作业；5.逾期，没有交作业；6.完成作业，未被老师批改；7.豆子兑换完成
             */
            private int homeworkStatus;

            public int getHomeworkStatus() {
                return homeworkStatus;
            }

            public void setHomeworkStatus(int homeworkStatus) {
                this.homeworkStatus = homeworkStatus;
            }

            public boolean isHasEvaluateClass() {
                return hasEvaluateClass;
            }

            public boolean isHasFinishHomework() {
                return hasFinishHomework;
            }

            public boolean isHasPrepareClass() {
                return hasPrepareClass;
            }

            public boolean isHasTakeClass() {
                return hasTakeClass;
            }

            public void setHasEvaluateClass(boolean hasEvaluateClass) {
                this.hasEvaluateClass = hasEvaluateClass;
            }

            public void setHasFinishHomework(boolean hasFinishHomework) {
                this.hasFinishHomework = hasFinishHomework;
            }

            public void setHasPrepareClass(boolean hasPrepareClass) {
                this.hasPrepareClass = hasPrepareClass;
            }

            public void setHasTakeClass(boolean hasTakeClass) {
                this.hasTakeClass = hasTakeClass;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the five flags as single bytes, 1 for true and 0 for false, then the status
             * int. The Parcel constructor reads the same order back and treats any non-zero byte
             * as true. For example, with only hasTakeClass true the bytes are 0,1,0,0,0, followed
             * by the status.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.hasPrepareClass ? (byte) 1 : (byte) 0);
                dest.writeByte(this.hasTakeClass ? (byte) 1 : (byte) 0);
                dest.writeByte(this.hasFinishHomework ? (byte) 1 : (byte) 0);
                dest.writeByte(this.hasComment ? (byte) 1 : (byte) 0);
                dest.writeByte(this.hasEvaluateClass ? (byte) 1 : (byte) 0);
                dest.writeInt(this.homeworkStatus);
            }

            protected CourseRecordBean(Parcel in) {
                this.hasPrepareClass = in.readByte() != 0;
                this.hasTakeClass = in.readByte() != 0;
                this.hasFinishHomework = in.readByte() != 0;
                this.hasComment = in.readByte() != 0;
                this.hasEvaluateClass = in.readByte() != 0;
                this.homeworkStatus = in.readInt();
            }

            /**
             * Rebuilds a record from a Parcel through the protected constructor. That is the only
             * way this class creates one.
             */
            public static final Creator<CourseRecordBean> CREATOR = new Creator<CourseRecordBean>() {
                @Override
                public CourseRecordBean createFromParcel(Parcel source) {
                    return new CourseRecordBean(source);
                }

                @Override
                public CourseRecordBean[] newArray(int size) {
                    return new CourseRecordBean[size];
                }
            };
        }

        /**
         * userTableCourseScheduleId is not among the fields writeToParcel writes, so a copy
         * rebuilt from a Parcel holds 0 here.
         */
        public long getUserTableCourseScheduleId() {
            return userTableCourseScheduleId;
        }

        public void setUserTableCourseScheduleId(long userTableCourseScheduleId) {
            this.userTableCourseScheduleId = userTableCourseScheduleId;
        }

        private long userTableCourseScheduleId;
        private int roomUserScheduleId;
        private long teacherId;
        private String teacherName;
        private String teacherAvatar;
        private long courseInfoId;
        private String courseName;
        private String courseType;
        private String courseTypeInt;
        private int courseLevel;
        private String monthDay;
        private String weekDay;
        private String beginTime;
        private long beginTimestamp;
        private long endTimestamp;
        private String channel;
        private String comment;
        /**
         * 课程上课状态：1.上课前准备；2.上课中；3.上课后
         */
        private int status;
        /**
         * 直播服务方0：保利威；1：CC视频；3：即构
         */
        private int livePlatform;
        private boolean ccRoomFlag;
        private boolean studyRoomFlag;
        private boolean hasJoinRoomFlag;

        /**
         * enableStudyRoom 是否在上课前5分钟到下课前15分钟之间显示教室的入口。现在默认false
         */
        private boolean enableStudyRoom;
        /**
         * 大班单课：1；小班课：0
         */
        private int bigLiveFlag;


        /**
         * 公开直播1，私有直播0
         */
        private int curriculumType;

        public int getLivePlatform() {
            return livePlatform;
        }

        public void setLivePlatform(int livePlatform) {
            this.livePlatform = livePlatform;
        }


        public boolean isEnableStudyRoom() {
            return enableStudyRoom;
        }

        public void setEnableStudyRoom(boolean enableStudyRoom) {
            this.enableStudyRoom = enableStudyRoom;
        }

        public int getBigLiveFlag() {
            return bigLiveFlag;
        }

        public void setBigLiveFlag(int bigLiveFlag) {
            this.bigLiveFlag = bigLiveFlag;
        }

        public int getCurriculumType() {
            return curriculumType;
        }

        public void setCurriculumType(int curriculumType) {
            this.curriculumType = curriculumType;
        }

        /**
         * 课程封面图
         */
        private String courseCoverImg;

        /**
         * No-argument constructor. Numbers start at 0, flags at false, and strings and nested
         * beans at null.
         */
        public UserCourseInfo() {
        }

        public int getRoomUserScheduleId() {
            return roomUserScheduleId;
        }

        public void setRoomUserScheduleId(int roomUserScheduleId) {
            this.roomUserScheduleId = roomUserScheduleId;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public long getCourseInfoId() {
            return courseInfoId;
        }

        public void setCourseInfoId(long courseInfoId) {
            this.courseInfoId = courseInfoId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCourseTypeInt() {
            return courseTypeInt;
        }

        public void setCourseTypeInt(String courseTypeInt) {
            this.courseTypeInt = courseTypeInt;
        }

        public int getCourseLevel() {
            return courseLevel;
        }

        public void setCourseLevel(int courseLevel) {
            this.courseLevel = courseLevel;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public long getBeginTimestamp() {
            return beginTimestamp;
        }

        public void setBeginTimestamp(long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Set to 0 explicitly. This field is not written to the Parcel, so a Parcel copy also
         * holds 0.
         */
        private int needCommitHomework = 0;

        public int getNeedCommitHomework() {
            return needCommitHomework;
        }

        public void setNeedCommitHomework(int needCommitHomework) {
            this.needCommitHomework = needCommitHomework;
        }

        public boolean isCcRoomFlag() {
            return ccRoomFlag;
        }

        public boolean isStudyRoomFlag() {
            return studyRoomFlag;
        }

        public boolean isHasJoinRoomFlag() {
            return hasJoinRoomFlag;
        }

        public void setCcRoomFlag(boolean ccRoomFlag) {
            this.ccRoomFlag = ccRoomFlag;
        }

        public void setStudyRoomFlag(boolean studyRoomFlag) {
            this.studyRoomFlag = studyRoomFlag;
        }

        public void setHasJoinRoomFlag(boolean hasJoinRoomFlag) {
            this.hasJoinRoomFlag = hasJoinRoomFlag;
        }

        public String getCourseCoverImg() {
            return courseCoverImg;
        }

        public void setCourseCoverImg(String courseCoverImg) {
            this.courseCoverImg = courseCoverImg;
        }

        /**
         * courseAction and courseRecord go into the Parcel as nested Parcelables. courseState,
         * regroupDuration and the two room limit times do not, so a Parcel copy holds null or 0
         * for them.
         */
        private CourseActionBean courseAction;
        private CourseRecordBean courseRecord;
        private CourseState courseState;
        private int regroupDuration;
        private long roomLimitTimeBefore;
        private long roomLimitTimeAfter;
        private String countDownTimeDescription;

        public boolean isDrawCoinFlag() {
            return drawCoinFlag;
        }

        public void setDrawCoinFlag(boolean drawCoinFlag) {
            this.drawCoinFlag = drawCoinFlag;
        }
        /**
         * Neither serviceTimestamp nor drawCoinFlag is written to the Parcel. toString prints
         * both, but a Parcel copy resets them to 0 and false.
         */
        private long serviceTimestamp;

        public long getServiceTimestamp() {
            return serviceTimestamp;
        }

        public void setServiceTimestamp(long serviceTimestamp) {
            this.serviceTimestamp = serviceTimestamp;
        }

        private boolean drawCoinFlag;

        public String getCountDownTimeDescription() {
            return countDownTimeDescription;
        }

        public void setCountDownTimeDescription(String countDownTimeDescription) {
            this.countDownTimeDescription = countDownTimeDescription;
        }

        public CourseState getCourseState() {
            return courseState;
        }

        public void setCourseState(CourseState state) {
            courseState = state;
        }

        public int getRegroupDuration() {
            return regroupDuration;
        }

        public void setRegroupDuration(int regroupDuration) {
            this.regroupDuration = regroupDuration;
        }

        public long getRoomLimitTimeBefore() {
            return roomLimitTimeBefore;
        }

        public void setRoomLimitTimeBefore(long roomLimitTimeBefore) {
            this.roomLimitTimeBefore = roomLimitTimeBefore;
        }

        public long getRoomLimitTimeAfter() {
            return roomLimitTimeAfter;
        }

        public void setRoomLimitTimeAfter(long roomLimitTimeAfter) {
            this.roomLimitTimeAfter = roomLimitTimeAfter;
        }

        public CourseRecordBean getCourseRecord() {
            return courseRecord;
        }

        public void setCourseRecord(CourseRecordBean courseRecord) {
            this.courseRecord = courseRecord;
        }

        public CourseActionBean getCourseAction() {
            return courseAction;
        }

        public void setCourseAction(CourseActionBean courseActionBean) {
            this.courseAction = courseActionBean;
        }


        /**
         * Lists most fields for logging. courseRecord and courseAction print through Object's
         * default class-and-hash form, because neither bean overrides toString. A null nested bean
         * prints as null.
         */
        @Override
        public String toString() {
            return "UserCourseInfo{" +
                    "roomUserScheduleId=" + roomUserScheduleId +
                    ", teacherId=" + teacherId +
                    ", teacherName='" + teacherName + '\'' +
                    ", teacherAvatar='" + teacherAvatar + '\'' +
                    ", courseInfoId=" + courseInfoId +
                    ", courseName='" + courseName + '\'' +
                    ", courseType='" + courseType + '\'' +
                    ", courseTypeInt='" + courseTypeInt + '\'' +
                    ", courseLevel=" + courseLevel +
                    ", monthDay='" + monthDay + '\'' +
                    ", weekDay='" + weekDay + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", beginTimestamp=" + beginTimestamp +
                    ", endTimestamp=" + endTimestamp +
                    ", channel='" + channel + '\'' +
                    ", comment='" + comment + '\'' +
                    ", status=" + status +
                    ", livePlatform=" + livePlatform +
                    ", ccRoomFlag=" + ccRoomFlag +
                    ", studyRoomFlag=" + studyRoomFlag +
                    ", hasJoinRoomFlag=" + hasJoinRoomFlag +
                    ", enableStudyRoom=" + enableStudyRoom +
                    ", bigLiveFlag=" + bigLiveFlag +
                    ", curriculumType='" + curriculumType + '\'' +
                    ", courseCoverImg='" + courseCoverImg + '\'' +
                    ", courseRecord=" + courseRecord +
                    ", courseAction=" + courseAction +
                    ", courseState=" + courseState +
                    ", regroupDuration=" + regroupDuration +
                    ", countDownTimeDescription='" + countDownTimeDescription + '\'' +
                    ", drawCoinFlag=" + drawCoinFlag+
                    ", serviceTimestamp=" + serviceTimestamp+
                    ", courseDateTime='" + courseDateTime + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order: ids, names and times first, then status and
         * livePlatform, the four booleans as 1/0 bytes, curriculumType and the cover image, the
         * two nested beans, and last countDownTimeDescription and bigLiveFlag. The Parcel
         * constructor must read exactly this sequence, or every later value lands in the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.roomUserScheduleId);
            dest.writeLong(this.teacherId);
            dest.writeString(this.teacherName);
            dest.writeString(this.teacherAvatar);
            dest.writeLong(this.courseInfoId);
            dest.writeString(this.courseName);
            dest.writeString(this.courseType);
            dest.writeInt(this.courseLevel);
            dest.writeString(this.monthDay);
            dest.writeString(this.weekDay);
            dest.writeString(this.beginTime);
            dest.writeLong(this.beginTimestamp);
            dest.writeLong(this.endTimestamp);
            dest.writeString(this.channel);
            dest.writeString(this.comment);
            dest.writeInt(this.status);
            dest.writeInt(this.livePlatform);
            dest.writeByte(this.ccRoomFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.studyRoomFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasJoinRoomFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.enableStudyRoom ? (byte) 1 : (byte) 0);
            dest.writeInt(this.curriculumType);
            dest.writeString(this.courseCoverImg);
            // writeParcelable records the bean's class name before its fields and writes a null
            // marker when the bean is null. A missing record or action therefore comes back as
            // null.
            dest.writeParcelable(this.courseRecord, flags);
            dest.writeParcelable(this.courseAction, flags);
            dest.writeString(this.countDownTimeDescription);
            dest.writeInt(this.bigLiveFlag);
        }


        /**
         * Mirrors writeToParcel one read per write. Fields not in that list, such as
         * courseTypeInt, courseState and courseDateTime, stay at their defaults.
         */
        protected UserCourseInfo(Parcel in) {
            this.roomUserScheduleId = in.readInt();
            this.teacherId = in.readLong();
            this.teacherName = in.readString();
            this.teacherAvatar = in.readString();
            this.courseInfoId = in.readLong();
            this.courseName = in.readString();
            this.courseType = in.readString();
            this.courseLevel = in.readInt();
            this.monthDay = in.readString();
            this.weekDay = in.readString();
            this.beginTime = in.readString();
            this.beginTimestamp = in.readLong();
            this.endTimestamp = in.readLong();
            this.channel = in.readString();
            this.comment = in.readString();
            this.status = in.readInt();
            this.livePlatform = in.readInt();
            this.ccRoomFlag = in.readByte() != 0;
            this.studyRoomFlag = in.readByte() != 0;
            this.hasJoinRoomFlag = in.readByte() != 0;
            this.enableStudyRoom = in.readByte() != 0;
            this.curriculumType = in.readInt();
            this.courseCoverImg = in.readString();
            // Each nested bean's own class loader is passed, so readParcelable can resolve the
            // class name that writeParcelable stored.
            this.courseRecord = in.readParcelable(CourseRecordBean.class.getClassLoader());
            this.courseAction = in.readParcelable(CourseActionBean.class.getClassLoader());
            this.countDownTimeDescription = in.readString();
            this.bigLiveFlag = in.readInt();
        }

        /**
         * Used by Parcel readers and by callers that rebuild a lesson from an Intent or Bundle.
         * newArray returns an array of nulls.
         */
        public static final Creator<UserCourseInfo> CREATOR = new Creator<UserCourseInfo>() {
            @Override
            public UserCourseInfo createFromParcel(Parcel source) {
                return new UserCourseInfo(source);
            }

            @Override
            public UserCourseInfo[] newArray(int size) {
                return new UserCourseInfo[size];
            }
        };

        /**
         * Static accessor that returns the same CREATOR instance.
         */
        public static Parcelable.Creator<UserCourseInfo> getCREATOR() {
            return CREATOR;
        }

        /**
         * Always returns 1, so a multi-item adapter that reads MultiItemEntity gives every lesson
         * the same view type. CardGameInfo does not implement MultiItemEntity and so reports no
         * type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
        /**
         * courseDateTime is printed by toString but is not written to the Parcel.
         */
        private String courseDateTime;
        public String getCourseDateTime() {
            return courseDateTime;
        }

        public void setCourseDateTime(String courseDateTime) {
            this.courseDateTime = courseDateTime;
        }
    }

    /**
     * 观看直播间类型
     */
    public static final int LIVE_TYEP_TRIAL = 3;//体验课

    /**
     * A feature entry with an id, a name, a URL and a params string. Its fields are
     * package-private, so classes in this package can read or set them without the accessors.
     */
    public static class IndexPageFeature {
        int featureId;
        String featureName;
        String featureUrl;
        String params;

        public int getFeatureId() {
            return featureId;
        }

        public void setFeatureId(int featureId) {
            this.featureId = featureId;
        }

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public String getFeatureUrl() {
            return featureUrl;
        }

        public void setFeatureUrl(String featureUrl) {
            this.featureUrl = featureUrl;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
