/*
 * Models a server response listing the resources a live course needs, and turns single resources
 * into DownloadData records. LiveRoomWareResponse extends BaseResponse and holds one DataBean,
 * which groups a course id with lists of CourseReourceBean, a game-resource bundle and a
 * self-study bundle. The outer class, DataBean and CourseReourceBean implement Parcelable, and
 * each writes its fields in the order its Parcel constructor reads them back. GameResource and
 * CourseReourceBean each offer convertToDownloadData, which copies their URL, hash, host and id
 * fields into a new DownloadData.
 */
package com.i61.draw.common.course.common.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.ListCompareUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveRoomWareResponse extends BaseResponse implements Parcelable {

    /**
     * May be null until set; toString prints it as null, and writeParcelable and readParcelable
     * carry a null through unchanged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds JSON-like text with msg in single quotes, so a strict JSON parser will not accept
        // it; data is rendered through DataBean.toString, which shows only courseInfoId and
        // courseReource.
        return "{" +
                "\"data\":" + data +
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the DataBean's class name and then its own fields, so the Parcel
        // constructor below must read it back with readParcelable.
        dest.writeParcelable(this.data, flags);
    }

    public LiveRoomWareResponse() {
    }

    protected LiveRoomWareResponse(Parcel in) {
        // DataBean's class loader lets readParcelable find DataBean and its CREATOR.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR when unparcelling, so renaming it or
     * dropping static breaks reading; newArray only allocates an empty typed array.
     */
    public static final Creator<LiveRoomWareResponse> CREATOR = new Creator<LiveRoomWareResponse>() {
        @Override
        public LiveRoomWareResponse createFromParcel(Parcel source) {
            return new LiveRoomWareResponse(source);
        }

        @Override
        public LiveRoomWareResponse[] newArray(int size) {
            return new LiveRoomWareResponse[size];
        }
    };

    /**
     * Groups one course's resources; only courseInfoId, courseReource and ccCoursewareRespDtos go
     * through the parcel.
     */
    public static class DataBean implements Parcelable {

        /**
         * Two DataBeans are equal when the class matches exactly, the course ids match and the
         * courseReource lists pass ListCompareUtil.isListEqual or are both null; the game,
         * self-study and ccCoursewareRespDtos fields are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataBean dataBean = (DataBean) o;

            if (courseInfoId != dataBean.courseInfoId) return false;
            // When this list is null the other must be null too, so a null list does not equal an
            // empty one in that direction; otherwise ListCompareUtil decides.
            return courseReource != null ? ListCompareUtil.isListEqual(courseReource, dataBean.courseReource) : dataBean.courseReource == null;

        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier pattern over the same two fields equals reads; courseInfoId 5
            // with a null list gives 31 * 5 + 0 = 155.
            int result = courseInfoId;
            result = 31 * result + (courseReource != null ? courseReource.hashCode() : 0);
            return result;
        }

        private int courseInfoId;

        public void setAllGameResourceVo(AllGameResources allGameResourceVo) {
            this.allGameResourceVo = allGameResourceVo;
        }

        /**
         * Not written by writeToParcel, so a DataBean rebuilt from a Parcel has this null.
         */
        private SelfStudyCourseResourceBean studyRoomResourceVo;

        public void setCcCoursewareRespDtos(List<CourseReourceBean> ccCoursewareRespDtos) {
            this.ccCoursewareRespDtos = ccCoursewareRespDtos;
        }

        public List<CourseReourceBean> getCcCoursewareRespDtos() {
            return ccCoursewareRespDtos;
        }
        /**
         * Second resource list, parcelled right after courseReource; left out of equals, hashCode
         * and toString.
         */
        private List<CourseReourceBean> ccCoursewareRespDtos;

        public void setStudyRoomResourceVo(SelfStudyCourseResourceBean studyRoomResourceVo) {
            this.studyRoomResourceVo = studyRoomResourceVo;
        }

        public AllGameResources getAllGameResourceVo() {
            return allGameResourceVo;
        }

        /**
         * Also not parcelled, so it is null on a DataBean read from a Parcel.
         */
        private AllGameResources allGameResourceVo;
        private List<CourseReourceBean> courseReource;

        public SelfStudyCourseResourceBean getStudyRoomResourceVo() {
            return studyRoomResourceVo;
        }

        public void setCourseInfoId(int courseInfoId) {
            this.courseInfoId = courseInfoId;
        }

        public void setCourseReource(List<CourseReourceBean> courseReource) {
            this.courseReource = courseReource;
        }

        public int getCourseInfoId() {
            return courseInfoId;
        }

        public List<CourseReourceBean> getCourseReource() {
            return courseReource;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"courseInfoId\":" + courseInfoId +
                    ", \"courseReource\":" + courseReource +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order (int, courseReource, ccCoursewareRespDtos) must match the read order in
            // DataBean(Parcel); writeList stores a count and then each element through writeValue,
            // which writes these elements as Parcelable.
            dest.writeInt(this.courseInfoId);
            dest.writeList(this.courseReource);
            dest.writeList(this.ccCoursewareRespDtos);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.courseInfoId = in.readInt();
            // readList appends into the list it is given, so both lists are created first; a list
            // written as null or empty comes back as an empty ArrayList, not null.
            this.courseReource = new ArrayList<CourseReourceBean>();
            this.ccCoursewareRespDtos = new ArrayList<CourseReourceBean>();
            // The element class loader lets Parcel resolve CourseReourceBean and its CREATOR for
            // each element.
            in.readList(this.courseReource, CourseReourceBean.class.getClassLoader());
            in.readList(this.ccCoursewareRespDtos, CourseReourceBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Serializable holder for two game lists, CourseReourceBean entries and GameResource
         * entries; it does no conversion.
         */
        public static class AllGameResources implements Serializable {
            List<CourseReourceBean> dynamicGameResourceList;
            List<GameResource> resource;

            public void setDynamicGameResourceList(List<CourseReourceBean> dynamicGameResourceList) {
                this.dynamicGameResourceList = dynamicGameResourceList;
            }

            public void setResource(List<GameResource> resource) {
                this.resource = resource;
            }


            public List<CourseReourceBean> getDynamicGameResourceList() {
                return dynamicGameResourceList;
            }

            public List<GameResource> getResource() {
                return resource;
            }
        }

        public static class GameResource implements Serializable {
            /**
             * Named gameType values; being non-final, they are read at run time rather than
             * inlined as compile-time constants.
             */
            public static int GameTypeCommon = 0;
            public static int GameTypeArtTown = 4;
            int code;
            String downLoadUrl;
            int fileSize;
            int gameType;

            String hash;
            int id;
            private String originHost;

            private String accelerateHost;

            public void setAccelerateHost(String accelerateHost) {
                this.accelerateHost = accelerateHost;
            }

            public String getAccelerateHost() {
                return accelerateHost;
            }

            /**
             * Builds a new DownloadData in which hasZip and gameResource are set to true whatever
             * this object holds; gameType and id are copied, while fileSize, code and version are
             * not passed on.
             */
            public DownloadData convertToDownloadData() {
                DownloadData downloadData = new DownloadData();
                downloadData.setDownloadUrl(downLoadUrl);
                downloadData.setHash(hash);
                downloadData.setHasZip(true);
                downloadData.setGameResource(true);
                downloadData.setGameType(gameType);
                downloadData.setResourceId(id);
                downloadData.setOriginHost(originHost);
                downloadData.setAccelerateHost(accelerateHost);
                return downloadData;
            }

            String version;

            public int getCode() {
                return code;
            }

            public String getDownLoadUrl() {
                return downLoadUrl;
            }

            public int getFileSize() {
                return fileSize;
            }

            public int getGameType() {
                return gameType;
            }

            public String getHash() {
                return hash;
            }

            public int getId() {
                return id;
            }

            public String getOriginHost() {
                return originHost;
            }

            public String getVersion() {
                return version;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setDownLoadUrl(String downLoadUrl) {
                this.downLoadUrl = downLoadUrl;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOriginHost(String originHost) {
                this.originHost = originHost;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * One downloadable course file, Parcelable for the DataBean lists and Serializable for the
         * bundles that hold it; localCacheDirPath and realCause are extra state outside
         * convertToDownloadData.
         */
        public static class CourseReourceBean implements Parcelable, Serializable {
            private int resourceId;
            private String fileName;
            private int fileType;
            private String resourceUrl;
            private String downloadUrl;
            private String hash;

            private String originHost;
            private String accelerateHost;

            public String getLocalCacheDirPath() {
                return localCacheDirPath;
            }

            public void setOriginHost(String originHost) {
                this.originHost = originHost;
            }

            public void setLocalCacheDirPath(String localCacheDirPath) {
                this.localCacheDirPath = localCacheDirPath;
            }

            private String localCacheDirPath;

            public void setAccelerateHost(String accelerateHost) {
                this.accelerateHost = accelerateHost;
            }

            public String getOriginHost() {
                return originHost;
            }

            public String getAccelerateHost() {
                return accelerateHost;
            }

            private int fileSize;
            private boolean hasZip;
            /**
             * Printed by toString but never parcelled, so a copy read from a Parcel has it null.
             */
            private Exception realCause;

            /**
             * Copies URL, file name, hash, hasZip, id and both hosts; fileType, fileSize,
             * resourceUrl and localCacheDirPath are not carried over, and unlike GameResource
             * hasZip keeps this bean's own value.
             */
            public DownloadData convertToDownloadData() {
                DownloadData downloadData = new DownloadData();
                downloadData.setDownloadUrl(downloadUrl);
                downloadData.setFileName(fileName);
                downloadData.setHash(hash);
                downloadData.setHasZip(hasZip);
                downloadData.setResourceId(resourceId);
                downloadData.setAccelerateHost(accelerateHost);
                downloadData.setOriginHost(originHost);
                return downloadData;
            }

            public Exception getRealCause() {
                return realCause;
            }

            public void setRealCause(Exception realCause) {
                this.realCause = realCause;
            }

            /**
             * Compares id, type, size, hasZip, file name, resource URL, download URL and hash,
             * each string null-safe; the two hosts, localCacheDirPath and realCause are ignored,
             * so beans that differ only in host are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                CourseReourceBean that = (CourseReourceBean) o;

                if (resourceId != that.resourceId) return false;
                if (fileType != that.fileType) return false;
                if (fileSize != that.fileSize) return false;
                if (hasZip != that.hasZip) return false;
                if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)
                    return false;
                if (resourceUrl != null ? !resourceUrl.equals(that.resourceUrl) : that.resourceUrl != null)
                    return false;
                if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null)
                    return false;
                return hash != null ? hash.equals(that.hash) : that.hash == null;

            }

            public void setHasZip(boolean hasZip) {
                this.hasZip = hasZip;
            }

            public boolean isHasZip() {
                return hasZip;
            }

            public int getFileSize() {
                return fileSize;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public String getFileName() {
                return fileName;
            }

            public int getFileType() {
                return fileType;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public int getResourceId() {
                return resourceId;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getHash() {
                return hash;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }

            @Override
            public String toString() {
                // Lists every field except localCacheDirPath, with strings in single quotes.
                return "{" +
                        "\"resourceId\":" + resourceId +
                        ", \"fileName\":'" + fileName + '\'' +
                        ", \"fileType\":" + fileType +
                        ", \"resourceUrl\":'" + resourceUrl + '\'' +
                        ", \"downloadUrl\":'" + downloadUrl + '\'' +
                        ", \"originHost\":'" + originHost + '\'' +
                        ", \"accelerateHost\":'" + accelerateHost + '\'' +
                        ", \"hash\":'" + hash + '\'' +
                        ", \"fileSize\":" + fileSize +
                        ", \"hasZip\":" + hasZip +
                        ", \"realCause\":" + realCause +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eleven values in a fixed order that the Parcel constructor reads back one for
                // one; a new field must be added at the same place in both.
                dest.writeInt(this.resourceId);
                dest.writeString(this.fileName);
                dest.writeInt(this.fileType);
                dest.writeString(this.resourceUrl);
                dest.writeString(this.downloadUrl);
                dest.writeString(this.hash);
                dest.writeInt(this.fileSize);
                // The boolean travels as one byte, 1 for true and 0 for false; on reading, any
                // non-zero byte gives true.
                dest.writeByte(this.hasZip ? (byte) 1 : (byte) 0);
                dest.writeString(this.originHost);
                dest.writeString(this.accelerateHost);
                dest.writeString(this.localCacheDirPath);
            }

            public CourseReourceBean() {
            }

            protected CourseReourceBean(Parcel in) {
                this.resourceId = in.readInt();
                this.fileName = in.readString();
                this.fileType = in.readInt();
                this.resourceUrl = in.readString();
                this.downloadUrl = in.readString();
                this.hash = in.readString();
                this.fileSize = in.readInt();
                this.hasZip = in.readByte() != 0;
                this.originHost = in.readString();
                this.accelerateHost = in.readString();
                this.localCacheDirPath = in.readString();
            }

            /**
             * readList in DataBean(Parcel) reaches this CREATOR through the class loader to
             * rebuild each list element.
             */
            public static final Creator<CourseReourceBean> CREATOR = new Creator<CourseReourceBean>() {
                @Override
                public CourseReourceBean createFromParcel(Parcel source) {
                    return new CourseReourceBean(source);
                }

                @Override
                public CourseReourceBean[] newArray(int size) {
                    return new CourseReourceBean[size];
                }
            };
        }

        /**
         * Serializable self-study bundle of a resource list, a course video URL, an int switch and
         * a promotional video URL; DataBean does not parcel it.
         */
        public static class SelfStudyCourseResourceBean implements Serializable {

            private List<CourseReourceBean> courseResources;
            private String courseVideoUrl;
            private int autonomySwitch;
            // 视频链接地址
            private String promotionalVideoUrl;

            public String getPromotionalVideoUrl() {
                return promotionalVideoUrl;
            }

            public void setPromotionalVideoUrl(String promotionalVideoUrl) {
                this.promotionalVideoUrl = promotionalVideoUrl;
            }

            public List<CourseReourceBean> getCourseResources() {
                return courseResources;
            }

            public void setCourseResources(List<CourseReourceBean> courseResources) {
                this.courseResources = courseResources;
            }

            public String getCourseVideoUrl() {
                return courseVideoUrl;
            }

            public void setCourseVideoUrl(String courseVideoUrl) {
                this.courseVideoUrl = courseVideoUrl;
            }

            public int getAutonomySwitch() {
                return autonomySwitch;
            }

            public void setAutonomySwitch(int autonomySwitch) {
                this.autonomySwitch = autonomySwitch;
            }

        }
    }
}
