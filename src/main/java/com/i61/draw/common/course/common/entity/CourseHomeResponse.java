/*
 * Response wrapper whose data carries a title, a description and lists of picture and audio
 * resources. DataBean and its two nested beans implement Parcelable so they can travel through an
 * Android Parcel: each writeToParcel writes its fields in a fixed order and the matching Parcel
 * constructor reads them back in exactly that order, so adding or reordering a field means
 * changing both together. Each CREATOR is what Android uses to rebuild instances and arrays. The
 * outer response itself is not Parcelable; only its data is.
 */
package com.i61.draw.common.course.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseHomeResponse extends BaseResponse {

    /**
     * Public, so it can be read directly as well as through getData.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String title;
        private String description;
        private List<PicResourceListBean> picResourceList;
        private List<AudioResourceListBean> audioResourceList;

        public List<AudioResourceListBean> getAudioResourceList() {
            return audioResourceList;
        }

        public String getDescription() {
            return description;
        }

        public List<PicResourceListBean> getPicResourceList() {
            return picResourceList;
        }

        public String getTitle() {
            return title;
        }

        public void setAudioResourceList(List<AudioResourceListBean> audioResourceList) {
            this.audioResourceList = audioResourceList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPicResourceList(List<PicResourceListBean> picResourceList) {
            this.picResourceList = picResourceList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            // 0 means none of the contents are file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order title, description, pictures, audio must match the Parcel constructor below,
            // or fields are read into the wrong slots.
            dest.writeString(this.title);
            dest.writeString(this.description);
            // writeList writes each element with its class name, so readList can rebuild it with
            // that class's CREATOR; a null list comes back as an empty one.
            dest.writeList(this.picResourceList);
            dest.writeList(this.audioResourceList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();
            // The lists are created fresh because readList fills an existing list rather than
            // returning one.
            this.picResourceList = new ArrayList<PicResourceListBean>();
            // The class loader lets the Parcel find the nested bean classes while unmarshalling.
            in.readList(this.picResourceList, PicResourceListBean.class.getClassLoader());
            this.audioResourceList = new ArrayList<AudioResourceListBean>();
            in.readList(this.audioResourceList, AudioResourceListBean.class.getClassLoader());
        }

        /**
         * Android looks up this static field by name to recreate DataBean objects.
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

        public static class AudioResourceListBean implements Parcelable {

            private int id;
            private String url;
            private String audioLength;
            /**
             * Play state travels through the Parcel along with the resource's other fields.
             */
            private boolean isPlay;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getAudioLength() {
                return audioLength;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setAudioLength(String audioLength) {
                this.audioLength = audioLength;
            }

            public void setPlay(boolean play) {
                isPlay = play;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.url);
                dest.writeString(this.audioLength);
                // Stored as byte 1 or 0; the constructor treats any nonzero byte as true.
                dest.writeByte(this.isPlay ? (byte) 1 : (byte) 0);
            }

            public AudioResourceListBean() {
            }

            protected AudioResourceListBean(Parcel in) {
                // Read in the same order writeToParcel writes: id, url, audioLength, isPlay.
                this.id = in.readInt();
                this.url = in.readString();
                this.audioLength = in.readString();
                this.isPlay = in.readByte() != 0;
            }

            public static final Parcelable.Creator<AudioResourceListBean> CREATOR = new Parcelable.Creator<AudioResourceListBean>() {
                @Override
                public AudioResourceListBean createFromParcel(Parcel source) {
                    return new AudioResourceListBean(source);
                }

                @Override
                public AudioResourceListBean[] newArray(int size) {
                    return new AudioResourceListBean[size];
                }
            };
        }

        public static class PicResourceListBean implements Parcelable {

            /**
             * Unlike the audio bean's int id, this id is a String and is parceled with
             * writeString.
             */
            private String id;
            private String picUrl;

            public String getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.picUrl);
            }

            public PicResourceListBean() {
            }

            protected PicResourceListBean(Parcel in) {
                // Must mirror the write order: id first, then picUrl.
                this.id = in.readString();
                this.picUrl = in.readString();
            }

            public static final Parcelable.Creator<PicResourceListBean> CREATOR = new Parcelable.Creator<PicResourceListBean>() {
                @Override
                public PicResourceListBean createFromParcel(Parcel source) {
                    return new PicResourceListBean(source);
                }

                @Override
                public PicResourceListBean[] newArray(int size) {
                    return new PicResourceListBean[size];
                }
            };
        }


    }
}
