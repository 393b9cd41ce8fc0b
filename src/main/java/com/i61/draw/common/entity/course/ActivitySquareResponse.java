/*
 * Response model for the activity square page, split into three sections: recommended activities,
 * entrance buttons and an art gallery. The recommendation section, its items, the entrance items
 * and the gallery ranking entries each hold a JumpBean that describes where a tap leads, and
 * JumpBean reads an app id out of its extra map. The gallery lists reuse ExcellentWorksItem. Apart
 * from the notify flags and the recommended list, fields have getters only, and nothing in these
 * classes writes them.
 */
package com.i61.draw.common.entity.course;

import android.text.TextUtils;

import com.i61.draw.works.excellentworks.adapter.ExcellentWorksItem;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitySquareResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any of the three sections is null if it was never set, so callers must check before
         * reading into it.
         */
        private ActivityRecommendVoBean activityRecommendVo;
        private EntranceVoBean entranceVo;
        private ArtGalleryVoBean artGalleryVo;

        public ActivityRecommendVoBean getActivityRecommendVo() {
            return activityRecommendVo;
        }

        public EntranceVoBean getEntranceVo() {
            return entranceVo;
        }

        public ArtGalleryVoBean getArtGalleryVo() {
            return artGalleryVo;
        }
    }

    /**
     * Besides its own jump, holds main and extract item lists and two single secondary items, all
     * of the same item type.
     */
    public static class ActivityRecommendVoBean {
        private JumpBean jump;
        private List<ActivityRecommendItemBean> mainActivityList;
        private List<ActivityRecommendItemBean> extractActivityList;
        private ActivityRecommendItemBean secondaryActivityOne;
        private ActivityRecommendItemBean secondaryActivityTwo;

        public JumpBean getJump() {
            return jump;
        }

        public List<ActivityRecommendItemBean> getMainActivityList() {
            return mainActivityList;
        }

        public List<ActivityRecommendItemBean> getExtractActivityList() {
            return extractActivityList;
        }

        public ActivityRecommendItemBean getSecondaryActivityOne() {
            return secondaryActivityOne;
        }

        public ActivityRecommendItemBean getSecondaryActivityTwo() {
            return secondaryActivityTwo;
        }

        public static class ActivityRecommendItemBean {
            private String id;
            private String name;
            private String resourceUrl;
            private JumpBean jump;
            /**
             * notify is the only field here with a setter, so it is the only item state callers
             * can change once the item exists.
             */
            private boolean notify;

            public boolean isNotify() {
                return notify;
            }

            public void setNotify(boolean notify) {
                this.notify = notify;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public JumpBean getJump() {
                return jump;
            }
        }
    }

    public static class EntranceVoBean {
        private List<EntranceVoItemBean> entranceList;

        public List<EntranceVoItemBean> getEntranceList() {
            return entranceList;
        }

        /**
         * Same shape as ActivityRecommendItemBean plus a tips string. The two classes share no
         * code, so a change to one does not carry over to the other.
         */
        public static class EntranceVoItemBean {
            private String id;
            private String name;
            private String resourceUrl;
            private JumpBean jump;
            private boolean notify;
            private String tips;

            public String getTips() {
                return tips;
            }

            public boolean isNotify() {
                return notify;
            }

            public void setNotify(boolean notify) {
                this.notify = notify;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public JumpBean getJump() {
                return jump;
            }
        }
    }

    /**
     * Holds three ExcellentWorksItem lists and a ranking list, and only recommendedList can be
     * replaced through a setter.
     */
    public static class ArtGalleryVoBean {
        private ArrayList<ExcellentWorksItem> excellentList;
        private ArrayList<PaintingRankBean> paintingRank;
        private ArrayList<ExcellentWorksItem> recommendedList;
        private ArrayList<ExcellentWorksItem> classMateList;

        public ArrayList<ExcellentWorksItem> getClassMateList() {
            return classMateList;
        }

        public ArrayList<ExcellentWorksItem> getExcellentList() {
            return excellentList;
        }
        public ArrayList<ExcellentWorksItem> getRecommendedList() {
            return recommendedList;
        }

        /**
         * Stores the given list reference as it is, so later edits to that list show up here.
         */
        public void setRecommendedList(ArrayList<ExcellentWorksItem> recommendedList) {
            this.recommendedList = recommendedList;
        }

        public ArrayList<PaintingRankBean> getPaintingRank() {
            return paintingRank;
        }

        /**
         * Ranking entry with a rank number, an image url, a student name, an id, a name and its
         * own jump target.
         */
        public static class PaintingRankBean {
            private JumpBean jump;
            private int rank;
            private String resourceUrl;
            private String studentName;
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }




            public JumpBean getJump() {
                return jump;
            }

            public int getRank() {
                return rank;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public String getStudentName() {
                return studentName;
            }
        }
    }

    /**
     * Jump target type used by every item type above: a mode number, a url and a map of extra
     * string values.
     */
    public static class JumpBean{
        private int jumpMode;
        private String url;
        private HashMap<String,String>ext;
        /**
         * Never returns null: a null map, a missing appId key or an empty value each give "".
         * Example: ext {"appId":"abc"} returns "abc", while ext {"appId":""} returns "".
         */
        public String getAppId() {
            if(ext==null){
                return "";
            }
            String appId = ext.get("appId");
            if(TextUtils.isEmpty(appId)){
                return "";
            }

            return appId;
        }
        /**
         * Returns the map itself, which may be null, whereas getAppId gives a null-safe read of
         * the app id.
         */
        public HashMap<String,String> getExt() {
            return ext;
        }

        public int getJumpMode() {
            return jumpMode;
        }

        public String getUrl() {
            return url;
        }
    }


}
