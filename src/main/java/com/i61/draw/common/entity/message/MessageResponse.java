/*
 * Holds the parsed body of a response as a list of message entries and lets each entry be
 * flattened into an Android Parcel and rebuilt from one. DataBean writes its scalar fields in one
 * fixed order, then its detail object through Parcel.writeValue, then a presence byte followed by
 * the sender's four strings. The DetailBean classes are separate Parcelable payloads, each writing
 * and reading its own fields in one fixed order that must stay identical on both sides. FromUser
 * is not Parcelable, so a DataBean writes the sender's fields itself and, on the way back, builds
 * a new FromUser on a fresh enclosing MessageResponse.
 */
package com.i61.draw.common.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * Adds only the message list to what BaseResponse carries; MessageResponse itself is not
 * Parcelable, so only its entries can cross a Parcel.
 */
public class MessageResponse extends BaseResponse {

    /**
     * Stays null until setData is called; getData hands back this same list object, so changes
     * made through it are seen here too.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry can exist and be parcelled without any enclosing
     * MessageResponse, unlike its sender.
     */
    public static class DataBean implements Parcelable {

        private long id;
        private long messageId;
        private boolean hasRead;
        private String title;
        private int type;
        private long messageTime;
        private String message;
        private String img;
        private FromUser fromUser;
        /**
         * Typed as Object and parcelled with writeValue, so whatever it holds must be a type
         * Parcel.writeValue accepts, or writing the entry throws at runtime.
         */
        private Object detail;
        private boolean useCommonJump;
        private String commonJumpLink;

        /**
         * Reads the fields in exactly the order writeToParcel writes them, with messageId after
         * img even though it is declared second. Moving one read or write without the other
         * shifts every later value onto the wrong field.
         */
        protected DataBean(Parcel in) {
            this.id = in.readLong();
            // The writer only ever stores 1 or 0, and any non-zero byte is read back as true.
            this.hasRead = in.readByte() != 0;
            this.title = in.readString();
            this.type = in.readInt();
            this.messageTime = in.readLong();
            this.message = in.readString();
            this.img = in.readString();
            this.messageId = in.readLong();
            this.useCommonJump = in.readByte() != 0;
            this.commonJumpLink = in.readString();
            // readValue uses this class loader to find the class of a Parcelable value that
            // writeValue recorded by name; a null detail comes back as null.
            this.detail = in.readValue(DataBean.class.getClassLoader());
            // A leading byte tells whether a sender was written.
            if (in.readByte() != 0) {
                // FromUser needs an enclosing instance, so a throwaway MessageResponse is created
                // to host it; that outer object has a null data list and is linked to nothing
                // else.
                this.fromUser = new MessageResponse().new FromUser();
                // Reads id, name, type and avatarUrl in the same order the writer emits them; when
                // the flag byte was 0 none are read and fromUser stays null.
                this.fromUser.setId(in.readString());
                this.fromUser.setName(in.readString());
                this.fromUser.setType(in.readString());
                this.fromUser.setAvatarUrl(in.readString());
            }
        }

        /**
         * Leaves every number at 0, both booleans false and every reference, including fromUser
         * and detail, null.
         */
        public DataBean() {
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild entries, including
         * those inside lists and arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested length; the framework fills it.
                return new DataBean[size];
            }
        };

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(long messageTime) {
            this.messageTime = messageTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public FromUser getFromUser() {
            return fromUser;
        }

        public void setFromUser(FromUser fromUser) {
            this.fromUser = fromUser;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public boolean isUseCommonJump() {
            return useCommonJump;
        }

        public void setUseCommonJump(boolean useCommonJump) {
            this.useCommonJump = useCommonJump;
        }

        public String getCommonJumpLink() {
            return commonJumpLink;
        }

        public void setCommonJumpLink(String commonJumpLink) {
            this.commonJumpLink = commonJumpLink;
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled form declares no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor, with messageId after img; adding a field means
            // inserting its write and its read at the same position.
            dest.writeLong(this.id);
            // Stored as a single byte of 1 or 0, which the reader turns back into a boolean by
            // testing for non-zero.
            dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeLong(this.messageTime);
            dest.writeString(this.message);
            dest.writeString(this.img);
            dest.writeLong(this.messageId);
            dest.writeByte(this.useCommonJump ? (byte) 1 : (byte) 0);
            dest.writeString(this.commonJumpLink);
            // writeValue records a type tag before the value so readValue can rebuild it without
            // knowing the type in advance.
            dest.writeValue(this.detail);
            // Presence flag for the sender: with no sender this writes a single 0 byte and no
            // strings, and the reader skips all four string reads.
            dest.writeByte(this.fromUser != null ? (byte) 1 : (byte) 0);
            if (this.fromUser != null) {
                // Any of the four strings may be null; writeString handles null and readString
                // returns it as null.
                dest.writeString(this.fromUser.getId());
                dest.writeString(this.fromUser.getName());
                dest.writeString(this.fromUser.getType());
                dest.writeString(this.fromUser.getAvatarUrl());
            }
        }
    }

    /**
     * Non-static inner class, so an instance holds a reference to an enclosing MessageResponse and
     * cannot be created without one. It is not Parcelable; a parcelled DataBean writes its fields
     * itself.
     */
    public class FromUser {

        /**
         * All four sender fields are strings, id and type included, unlike the numeric ids and
         * type on DataBean.
         */
        private String id;
        private String name;
        private String type;
        private String avatarUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Carries a single int; its only constructor takes a Parcel, so outside this package and its
     * subclasses an instance is obtained through CREATOR.
     */
    public static class DetailBean5 implements Parcelable{

        private int nativePath;

        protected DetailBean5(Parcel in) {
            // Reads back the one int that writeToParcel writes, so the parcelled form is exactly
            // four bytes.
            this.nativePath = in.readInt();
        }

        /**
         * Public static CREATOR is the hook Android uses to rebuild this payload, for example when
         * it comes back from DataBean's readValue.
         */
        public static final Creator<DetailBean5> CREATOR = new Creator<DetailBean5>() {
            @Override
            public DetailBean5 createFromParcel(Parcel in) {
                return new DetailBean5(in);
            }

            @Override
            public DetailBean5[] newArray(int size) {
                return new DetailBean5[size];
            }
        };

        public int getNativePath() {
            return nativePath;
        }

        public void setNativePath(int nativePath) {
            this.nativePath = nativePath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay the only write, matching the single read in the Parcel constructor.
            dest.writeInt(this.nativePath);
        }
    }

    /**
     * Six fields travel through the Parcel: five strings and one long, with messageImg last even
     * though it is declared further down.
     */
    public static class DetailBean4 implements Parcelable{
        private String urlTitle;
        private String overdueUrl;
        private String url;
        private long overdueDatetime;
        private String messageTemplateId;

        // 读取数据的顺序应该与写入数据的顺序一致
        protected DetailBean4(Parcel in) {
            this.urlTitle = in.readString();
            this.overdueUrl = in.readString();
            this.url = in.readString();
            // The long sits between strings; reading it as a string or moving it would misalign
            // messageTemplateId and messageImg.
            this.overdueDatetime = in.readLong();
            this.messageTemplateId = in.readString();
            // messageImg is read last, after messageTemplateId, pairing with the final writeString
            // in writeToParcel.
            this.messageImg = in.readString();
        }

        /**
         * Rebuilds through the Parcel constructor, so every DetailBean4 made by Android follows
         * the read order above.
         */
        public static final Creator<DetailBean4> CREATOR = new Creator<DetailBean4>() {
            @Override
            public DetailBean4 createFromParcel(Parcel in) {
                return new DetailBean4(in);
            }

            @Override
            public DetailBean4[] newArray(int size) {
                return new DetailBean4[size];
            }
        };

        public String getUrlTitle() {
            return urlTitle;
        }

        public void setUrlTitle(String urlTitle) {
            this.urlTitle = urlTitle;
        }

        public String getOverdueUrl() {
            return overdueUrl;
        }

        public void setOverdueUrl(String overdueUrl) {
            this.overdueUrl = overdueUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getOverdueDatetime() {
            return overdueDatetime;
        }

        public void setOverdueDatetime(long overdueDatetime) {
            this.overdueDatetime = overdueDatetime;
        }

        public String getMessageTemplateId() {
            return messageTemplateId;
        }

        public void setMessageTemplateId(String messageTemplateId) {
            this.messageTemplateId = messageTemplateId;
        }

        /**
         * Declared here among the accessors, but its place in the Parcel is set by the last read
         * and the last write, not by where it is declared.
         */
        private String messageImg;

        public String getMessageImg() {
            return messageImg;
        }

        public void setMessageImg(String messageImg) {
            this.messageImg = messageImg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five strings and the long are written in the same order the constructor reads
            // them; changing one side alone shifts every later value onto the wrong field.
            dest.writeString(this.urlTitle);
            dest.writeString(this.overdueUrl);
            dest.writeString(this.url);
            dest.writeLong(this.overdueDatetime);
            dest.writeString(this.messageTemplateId);
            dest.writeString(this.messageImg);
        }
    }

    /**
     * Fields are public as well as reachable through getters and setters, so callers can change
     * them directly without going through any setter.
     */
    public static class DetailBean2 implements  Parcelable{

        public long roomUserScheduleId;
        public long courseInfoId;
        public String courseName;
        public boolean hasFinishHomework;
        public long teacherId;
        public int livePlatform;
        /**
         * A list of strings, written with writeStringList and read back with
         * createStringArrayList.
         */
        public List<String> reason;
        public String nickname;
        public String teacherName;
        public String courseReviewUrl;
        public String url;
        public String newCommentUrl;
        public String coursePicUrl;
        public long courseStartTime;
        public String courseType;

        // 读取数据的顺序应该与写入数据的顺序一致
        protected DetailBean2(Parcel in) {
            this.roomUserScheduleId = in.readLong();
            this.courseInfoId = in.readLong();
            this.courseName = in.readString();
            // hasFinishHomework travels as one byte of 1 or 0 and is restored by testing for
            // non-zero.
            this.hasFinishHomework = in.readByte() != 0;
            this.teacherId = in.readLong();
            this.livePlatform = in.readInt();
            // Pairs with writeStringList: a null list comes back as null and an empty list as an
            // empty ArrayList, whatever List type was set before writing.
            this.reason = in.createStringArrayList();
            this.nickname = in.readString();
            this.teacherName = in.readString();
            this.courseReviewUrl = in.readString();
            this.url = in.readString();
            this.newCommentUrl = in.readString();
            this.coursePicUrl = in.readString();
            this.courseStartTime = in.readLong();
            this.courseType = in.readString();
        }

        /**
         * Rebuilds each DetailBean2 through the protected Parcel constructor.
         */
        public static final Creator<DetailBean2> CREATOR = new Creator<DetailBean2>() {
            @Override
            public DetailBean2 createFromParcel(Parcel in) {
                return new DetailBean2(in);
            }

            @Override
            public DetailBean2[] newArray(int size) {
                return new DetailBean2[size];
            }
        };

        public long getRoomUserScheduleId() {
            return roomUserScheduleId;
        }

        public void setRoomUserScheduleId(long roomUserScheduleId) {
            this.roomUserScheduleId = roomUserScheduleId;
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

        public boolean isHasFinishHomework() {
            return hasFinishHomework;
        }

        public void setHasFinishHomework(boolean hasFinishHomework) {
            this.hasFinishHomework = hasFinishHomework;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public int getLivePlatform() {
            return livePlatform;
        }

        public void setLivePlatform(int livePlatform) {
            this.livePlatform = livePlatform;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setReason(List<String> reason) {
            this.reason = reason;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getCourseReviewUrl() {
            return courseReviewUrl;
        }

        public void setCourseReviewUrl(String courseReviewUrl) {
            this.courseReviewUrl = courseReviewUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNewCommentUrl() {
            return newCommentUrl;
        }

        public void setNewCommentUrl(String newCommentUrl) {
            this.newCommentUrl = newCommentUrl;
        }

        public String getCoursePicUrl() {
            return coursePicUrl;
        }

        public void setCoursePicUrl(String coursePicUrl) {
            this.coursePicUrl = coursePicUrl;
        }

        public long getCourseStartTime() {
            return courseStartTime;
        }

        public void setCourseStartTime(long courseStartTime) {
            this.courseStartTime = courseStartTime;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout starts with two longs and then courseName, whereas DetailBean1 puts
            // courseName second, so a parcel written by one class cannot be read as the other.
            dest.writeLong(this.roomUserScheduleId);
            dest.writeLong(this.courseInfoId);
            dest.writeString(this.courseName);
            dest.writeByte(this.hasFinishHomework ? (byte) 1 : (byte) 0);
            dest.writeLong(this.teacherId);
            dest.writeInt(this.livePlatform);
            // Writes the element count and then each string; the count lets createStringArrayList
            // know how many strings to read.
            dest.writeStringList(this.reason);
            dest.writeString(this.nickname);
            dest.writeString(this.teacherName);
            dest.writeString(this.courseReviewUrl);
            dest.writeString(this.url);
            dest.writeString(this.newCommentUrl);
            dest.writeString(this.coursePicUrl);
            // courseStartTime is a long placed just before the final string; the reader reads it
            // at the same position.
            dest.writeLong(this.courseStartTime);
            dest.writeString(this.courseType);
        }
    }

    /**
     * Twelve private fields whose parcel order matches their declaration order, unlike DataBean
     * and DetailBean4.
     */
    public static class DetailBean1 implements  Parcelable{

        private long roomUserScheduleId;
        private String courseName;
        private long courseInfoId;
        private int courseLevel;
        private String courseType;

        private String teacherName;
        private long courseStartTime;
        private String coursePreviewUrl;
        private String previewUrl;
        private String coursePicUrl;
        private long courseFinishTime;
        private String courseReviewUrl;



        // 读取数据的顺序应该与写入数据的顺序一致
        protected DetailBean1(Parcel in) {
            // Mixes longs, an int and strings in declaration order; each read must use the same
            // type as the matching write, e.g. courseLevel is read with readInt because it is
            // written with writeInt.
            this.roomUserScheduleId = in.readLong();
            this.courseName = in.readString();
            this.courseInfoId = in.readLong();
            this.courseLevel = in.readInt();
            this.courseType = in.readString();
            this.teacherName = in.readString();
            this.courseStartTime = in.readLong();
            this.coursePreviewUrl = in.readString();
            this.previewUrl = in.readString();
            this.coursePicUrl = in.readString();
            this.courseFinishTime = in.readLong();
            this.courseReviewUrl = in.readString();
        }

        /**
         * Rebuilds each DetailBean1 through the protected Parcel constructor.
         */
        public static final Creator<DetailBean1> CREATOR = new Creator<DetailBean1>() {
            @Override
            public DetailBean1 createFromParcel(Parcel in) {
                return new DetailBean1(in);
            }

            @Override
            public DetailBean1[] newArray(int size) {
                return new DetailBean1[size];
            }
        };

        public long getRoomUserScheduleId() {
            return roomUserScheduleId;
        }

        public void setRoomUserScheduleId(long roomUserScheduleId) {
            this.roomUserScheduleId = roomUserScheduleId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public long getCourseInfoId() {
            return courseInfoId;
        }

        public void setCourseInfoId(long courseInfoId) {
            this.courseInfoId = courseInfoId;
        }

        public int getCourseLevel() {
            return courseLevel;
        }

        public void setCourseLevel(int courseLevel) {
            this.courseLevel = courseLevel;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public long getCourseStartTime() {
            return courseStartTime;
        }

        public void setCourseStartTime(long courseStartTime) {
            this.courseStartTime = courseStartTime;
        }

        public String getCoursePreviewUrl() {
            return coursePreviewUrl;
        }

        public void setCoursePreviewUrl(String coursePreviewUrl) {
            this.coursePreviewUrl = coursePreviewUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public String getCoursePicUrl() {
            return coursePicUrl;
        }

        public void setCoursePicUrl(String coursePicUrl) {
            this.coursePicUrl = coursePicUrl;
        }

        public long getCourseFinishTime() {
            return courseFinishTime;
        }

        public void setCourseFinishTime(long courseFinishTime) {
            this.courseFinishTime = courseFinishTime;
        }

        public String getCourseReviewUrl() {
            return courseReviewUrl;
        }

        public void setCourseReviewUrl(String courseReviewUrl) {
            this.courseReviewUrl = courseReviewUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same sequence as the constructor and the declarations; a new field needs its write
            // and its read added at the same position on both sides.
            dest.writeLong(this.roomUserScheduleId);
            dest.writeString(this.courseName);
            dest.writeLong(this.courseInfoId);
            dest.writeInt(this.courseLevel);
            dest.writeString(this.courseType);
            dest.writeString(this.teacherName);
            dest.writeLong(this.courseStartTime);
            dest.writeString(this.coursePreviewUrl);
            dest.writeString(this.previewUrl);
            dest.writeString(this.coursePicUrl);
            // courseFinishTime is the second of three longs in the layout, after
            // roomUserScheduleId and courseStartTime.
            dest.writeLong(this.courseFinishTime);
            dest.writeString(this.courseReviewUrl);
        }
    }
}
