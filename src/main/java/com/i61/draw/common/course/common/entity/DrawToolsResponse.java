/*
 * Models a reply whose data holds a confirm flag, a server time and a list of drawing tools, each
 * tool with an image and a name. The wrapper, the data block and each tool are plain holders with
 * package-private fields, so code in this package can set them directly or through the setters.
 * Nothing checks the list, and the list and data both stay null until set.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class DrawToolsResponse extends BaseResponse {
    DrawToolsData data;

    public DrawToolsData getData() {
        return data;
    }

    public void setData(DrawToolsData data) {
        this.data = data;
    }

    public static class DrawToolsData {
        boolean confirm;
        List<DrawTool> paintTools;
        long serverTime;

        public List<DrawTool> getPaintTools() {
            return paintTools;
        }

        public long getServerTime() {
            return serverTime;
        }

        public boolean isConfirm() {
            return confirm;
        }

        public void setConfirm(boolean confirm) {
            this.confirm = confirm;
        }

        public void setPaintTools(List<DrawTool> paintTools) {
            this.paintTools = paintTools;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public static class DrawTool {
            String img;
            String name;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
