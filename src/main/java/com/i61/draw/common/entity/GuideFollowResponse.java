/*
 * Carries a GuildFollowData payload made of display text, a resource URL, an int coolingTime and a
 * JumpData that describes a destination. JumpData pairs a jumpMode, meant to be compared with its
 * JumpH5 and JumpMinProgram constants, with a URL and a string map ext, from which getMinProgramId
 * pulls the appId entry.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.Map;

public class GuideFollowResponse extends BaseResponse {
    private GuildFollowData data;

    public GuildFollowData getData() {
        return data;
    }

    public void setData(GuildFollowData data) {
        this.data = data;
    }

    public static class GuildFollowData {
        String resourceUrl;
        String topicContent;
        String buttonContent;
        /**
         * Plain int read as given; no unit or range is enforced here.
         */
        int coolingTime;
        JumpData jump;

        public static class JumpData {


            /**
             * The two modes defined here are 1 and 3; no constant exists for 2, and nothing checks
             * jumpMode against these values.
             */
            public static final int JumpH5 = 1;
            public static final int JumpMinProgram = 3;

            int jumpMode;
            Map<String,String> ext;
            String url;

            public Map<String, String> getExt() {
                return ext;
            }

            public int getJumpMode() {
                return jumpMode;
            }

            /**
             * Returns ext.get("appId") when ext is non-null, which is null if the key is absent:
             * ext {"appId":"a1"} gives "a1", while ext {} gives null. Returns "" when ext is null,
             * or when the lookup throws, after printing the stack trace.
             */
            public String getMinProgramId(){
                try {
                    if(ext != null) return ext.get("appId");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                return "";
            }

            public String getUrl() {
                return url;
            }

            public void setExt(Map<String, String> ext) {
                this.ext = ext;
            }

            public void setJumpMode(int jumpMode) {
                this.jumpMode = jumpMode;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Static accessors that return the same constants, 1 and 3, for callers that prefer a
             * method call.
             */
            public static int getJumpH5() {
                return JumpH5;
            }

            public static int getJumpMinProgram() {
                return JumpMinProgram;
            }
        }

        public String getButtonContent() {
            return buttonContent;
        }

        public int getCoolingTime() {
            return coolingTime;
        }

        public JumpData getJump() {
            return jump;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setButtonContent(String buttonContent) {
            this.buttonContent = buttonContent;
        }

        public void setCoolingTime(int coolingTime) {
            this.coolingTime = coolingTime;
        }

        public void setJump(JumpData jump) {
            this.jump = jump;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }
    }
}
