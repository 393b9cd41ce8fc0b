/*
 * Models the server's list of attended courses: the response carries a list of DataBean entries,
 * each describing one scheduled lesson. An entry holds its teacher, timing, cover images, a
 * CourseRecord of preview, class and homework progress, and a CourseAction of related URLs.
 * DataBean, CourseRecord and CourseAction implement Android Parcelable so an entry can be handed
 * between components. Each writes its fields in a fixed sequence that its Parcel constructor reads
 * back in the same sequence. DataBean also reports a constant item type so a multi-item list
 * adapter can lay it out.
 */
package com.i61.draw.common.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The HOMEWORK_* constants name the codes stored in CourseRecord.homeworkStatus. The codes are not
 * contiguous (3 and 4 have no constant here), so compare against these names rather than testing
 * ranges.
 */
public class CourseAttendedResponse extends BaseResponse {

    public static final int HOMEWORK_NOTSUBMIT = 0;//作业未提交
    public static final int HOMEWORK_SUBMITTED = 1;//作业已提交
    public static final int HOMEWORK_COMMENTED = 2;//作业已点评
    public static final int HOMEWORK_REPULSE = 5;//作业被打回
    public static final int HOMEWORK_COMMENTING = 6;//点评中

    /**
     * Public as well as exposed through the accessors, and no default list is created, so it stays
     * null until a list is set.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Dereferences data directly, so calling this while data is null throws NullPointerException.
     * A set list prints through List.toString, which shows each DataBean with the default Object
     * text because DataBean declares no toString of its own.
     */
    @Override
    public String toString() {
        return "CourseAttendedResponse{" +
                "data=" + data.toString() +
                '}';
    }

    /**
     * One attended-course entry. All 26 fields go through writeToParcel and the Parcel constructor
     * in the same order. A field added here must be written and read at the same position in both
     * methods, or every later value lands in the wrong field. The Parcel constructor is the only
     * constructor declared.
     */
    public static class DataBean implements Parcelable, MultiItemEntity {

        /**
         * The single view type that getItemType hands to a multi-item adapter, which matches it to
         * choose the item layout.
         */
        public static final int Type = 1;

        /**
         * A String flag rather than a boolean: per its note, "1" means homework is required and
         * "0" means none. The initializer gives "1" only until the Parcel constructor body runs,
         * which then replaces it with the parcelled string, null included.
         */
        private String needCommitHomework = "1";//1代需要交作业,0代表不需要交作业
        public long roomUserScheduleId;
        public long userTableCourseScheduleId;
        public String teacherName;
        public String teacherAvatar;
        public String courseName;
        public String courseType;
        public int courseLevel;
        public String monthDay;
        public String weekDay;
        public String beginTime;
        public String beginTimeStr;
        public long beginTimestamp;
        public long courseInfoId;
        public String channel;

        public int status;
        public String comment;
        public String courseCoverImg;
        public CourseRecord courseRecord;
        public CourseAction courseAction;
        public long teacherId;

        /**
         * These five fields are private and reached only through accessors, unlike the public
         * fields above, yet each is still written to and read from the Parcel.
         */
        private boolean notify;
        private String newCourseCoverImg;
        private int notifyType;
        private int livePlatform;
        private boolean drawCoinFlag;

        /**
         * Returns the same constant for every instance, whatever its status or content.
         */
        @Override
        public int getItemType() {
            return Type;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getBeginTimeStr() {
            return beginTimeStr;
        }

        public long getBeginTimestamp() {
            return beginTimestamp;
        }

        public String getChannel() {
            return channel;
        }

        public String getComment() {
            return comment;
        }

        public CourseAction getCourseAction() {
            return courseAction;
        }

        public String getCourseCoverImg() {
            return courseCoverImg;
        }

        public long getCourseInfoId() {
            return courseInfoId;
        }

        public int getCourseLevel() {
            return courseLevel;
        }

        public String getCourseName() {
            return courseName;
        }

        public CourseRecord getCourseRecord() {
            return courseRecord;
        }

        public String getCourseType() {
            return courseType;
        }

        public int getLivePlatform() {
            return livePlatform;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public String getNeedCommitHomework() {
            return needCommitHomework;
        }

        public String getNewCourseCoverImg() {
            return newCourseCoverImg;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public long getRoomUserScheduleId() {
            return roomUserScheduleId;
        }

        public int getStatus() {
            return status;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public long getUserTableCourseScheduleId() {
            return userTableCourseScheduleId;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public boolean isDrawCoinFlag() {
            return drawCoinFlag;
        }

        public boolean isNotify() {
            return notify;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBeginTimeStr(String beginTimeStr) {
            this.beginTimeStr = beginTimeStr;
        }

        public void setBeginTimestamp(long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCourseAction(CourseAction courseAction) {
            this.courseAction = courseAction;
        }

        public void setCourseCoverImg(String courseCoverImg) {
            this.courseCoverImg = courseCoverImg;
        }

        public void setCourseInfoId(long courseInfoId) {
            this.courseInfoId = courseInfoId;
        }

        public void setCourseLevel(int courseLevel) {
            this.courseLevel = courseLevel;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseRecord(CourseRecord courseRecord) {
            this.courseRecord = courseRecord;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setDrawCoinFlag(boolean drawCoinFlag) {
            this.drawCoinFlag = drawCoinFlag;
        }

        public void setLivePlatform(int livePlatform) {
            this.livePlatform = livePlatform;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        public void setNeedCommitHomework(String needCommitHomework) {
            this.needCommitHomework = needCommitHomework;
        }

        public void setNewCourseCoverImg(String newCourseCoverImg) {
            this.newCourseCoverImg = newCourseCoverImg;
        }

        public void setNotify(boolean notify) {
            this.notify = notify;
        }

        public void setNotifyType(int notifyType) {
            this.notifyType = notifyType;
        }

        public void setRoomUserScheduleId(long roomUserScheduleId) {
            this.roomUserScheduleId = roomUserScheduleId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setUserTableCourseScheduleId(long userTableCourseScheduleId) {
            this.userTableCourseScheduleId = userTableCourseScheduleId;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        /**
         * Progress of one lesson: two booleans for the preview and in-class steps and an int
         * homework code whose values correspond to the outer HOMEWORK_* constants. Its fields have
         * package access and its only constructor reads from a Parcel.
         */
        public static class CourseRecord implements Parcelable {

            boolean hasPrepareClass;//课前预习
            boolean hasTakeClass;//课中上课
            int homeworkStatus;//状态; 0:未提交，1:已提交，2:已点评，5:被打回，6:点评中;

            /**
             * Reads two bytes, where any non-zero byte means true, then the int, exactly in the
             * order writeToParcel emits them.
             */
            protected CourseRecord(Parcel in) {
                hasPrepareClass = in.readByte() != 0;
                hasTakeClass = in.readByte() != 0;
                homeworkStatus = in.readInt();
            }

            public int getHomeworkStatus() {
                return homeworkStatus;
            }

            public boolean isHasPrepareClass() {
                return hasPrepareClass;
            }

            public boolean isHasTakeClass() {
                return hasTakeClass;
            }

            public void setHasPrepareClass(boolean hasPrepareClass) {
                this.hasPrepareClass = hasPrepareClass;
            }

            public void setHasTakeClass(boolean hasTakeClass) {
                this.hasTakeClass = hasTakeClass;
            }

            public void setHomeworkStatus(int homeworkStatus) {
                this.homeworkStatus = homeworkStatus;
            }

            /**
             * Zero declares that the parcelled content holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Booleans go out as single bytes, 1 for true and 0 for false, because the constructor
             * decodes them with readByte.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (hasPrepareClass ? 1 : 0));
                dest.writeByte((byte) (hasTakeClass ? 1 : 0));
                dest.writeInt(homeworkStatus);
            }

            /**
             * Android's Parcel code looks up this static CREATOR field to rebuild the object, so
             * DataBean's readParcelable depends on it being present and public.
             */
            public static final Creator<CourseRecord> CREATOR = new Creator<CourseRecord>() {
                @Override
                public CourseRecord createFromParcel(Parcel in) {
                    return new CourseRecord(in);
                }

                @Override
                public CourseRecord[] newArray(int size) {
                    return new CourseRecord[size];
                }
            };
        }

        /**
         * Five URL strings for actions attached to a lesson. Unlike CourseRecord it also has a
         * public no-argument constructor, so an instance can be built directly and filled through
         * the setters.
         */
        public static class CourseAction implements Parcelable {
            private String commentUrl;
            private String newCommentUrl;
            private String coursePreviewUrl;
            private String courseReviewUrl;
            private String reviewUrl;

            public CourseAction() {
            }

            /**
             * Reads the five strings in the order writeToParcel writes them. Parcel.readString
             * gives back null where null was written, so an absent URL survives the round trip.
             */
            protected CourseAction(Parcel in) {
                commentUrl = in.readString();
                newCommentUrl = in.readString();
                coursePreviewUrl = in.readString();
                courseReviewUrl = in.readString();
                reviewUrl = in.readString();
            }

            public String getCommentUrl() {
                return commentUrl;
            }

            public String getCoursePreviewUrl() {
                return coursePreviewUrl;
            }

            public String getCourseReviewUrl() {
                return courseReviewUrl;
            }

            public String getNewCommentUrl() {
                return newCommentUrl;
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

            public void setNewCommentUrl(String newCommentUrl) {
                this.newCommentUrl = newCommentUrl;
            }

            public void setReviewUrl(String reviewUrl) {
                this.reviewUrl = reviewUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(commentUrl);
                dest.writeString(newCommentUrl);
                dest.writeString(coursePreviewUrl);
                dest.writeString(courseReviewUrl);
                dest.writeString(reviewUrl);
            }

            public static final Creator<CourseAction> CREATOR = new Creator<CourseAction>() {
                @Override
                public CourseAction createFromParcel(Parcel in) {
                    return new CourseAction(in);
                }

                @Override
                public CourseAction[] newArray(int size) {
                    return new CourseAction[size];
                }
            };
        }

        /**
         * Rebuilds an entry field by field in the order writeToParcel uses. Each nested object is
         * read with the class loader of its own type so Parcel can resolve its CREATOR, and a null
         * written by writeParcelable comes back as null.
         */
        protected DataBean(Parcel in) {
            this.roomUserScheduleId = in.readLong();
            this.userTableCourseScheduleId = in.readLong();
            this.teacherName = in.readString();
            this.teacherAvatar = in.readString();
            this.courseName = in.readString();
            this.courseType = in.readString();
            this.courseLevel = in.readInt();
            this.monthDay = in.readString();
            this.weekDay = in.readString();
            this.beginTime = in.readString();
            this.beginTimeStr = in.readString();
            this.beginTimestamp = in.readLong();
            this.courseInfoId = in.readLong();
            this.channel = in.readString();
            this.status = in.readInt();
            this.comment = in.readString();
            this.courseCoverImg = in.readString();
            this.courseRecord = in.readParcelable(CourseRecord.class.getClassLoader());
            this.courseAction = in.readParcelable(CourseAction.class.getClassLoader());
            this.teacherId = in.readLong();
            this.livePlatform = in.readInt();
            this.newCourseCoverImg = in.readString();
            // notify and drawCoinFlag were written as bytes: 1 becomes true, 0 becomes false.
            this.notify = in.readByte() != 0;
            this.notifyType = in.readInt();
            this.drawCoinFlag = in.readByte() != 0;
            // Read last because it is written last, so the "1" default is always replaced here by
            // the parcelled value.
            this.needCommitHomework = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with the Parcel constructor. For example, teacherId is the
         * 20th value, after the two nested parcelables, and must be read back at that same
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.roomUserScheduleId);
            dest.writeLong(this.userTableCourseScheduleId);
            dest.writeString(this.teacherName);
            dest.writeString(this.teacherAvatar);
            dest.writeString(this.courseName);
            dest.writeString(this.courseType);
            dest.writeInt(this.courseLevel);
            dest.writeString(this.monthDay);
            dest.writeString(this.weekDay);
            dest.writeString(this.beginTime);
            dest.writeString(this.beginTimeStr);
            dest.writeLong(this.beginTimestamp);
            dest.writeLong(this.courseInfoId);
            dest.writeString(this.channel);
            dest.writeInt(this.status);
            dest.writeString(this.comment);
            dest.writeString(this.courseCoverImg);
            // writeParcelable records each object's class name ahead of its content, which is how
            // readParcelable finds the CourseRecord or CourseAction CREATOR on the way back. flags
            // are passed through unchanged.
            dest.writeParcelable(this.courseRecord, flags);
            dest.writeParcelable(this.courseAction, flags);
            dest.writeLong(this.teacherId);
            dest.writeInt(this.livePlatform);
            dest.writeString(this.newCourseCoverImg);
            dest.writeByte((byte) (this.notify ? 1 : 0));
            dest.writeInt(this.notifyType);
            dest.writeByte((byte) (this.drawCoinFlag ? 1 : 0));
            dest.writeString(this.needCommitHomework);
        }

        /**
         * Used by the Parcel machinery to recreate DataBean instances and arrays of them.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
