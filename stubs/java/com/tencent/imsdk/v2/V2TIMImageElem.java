// Stand-in for Tencent IM's V2TIMImageElem (the imsdk AAR needs its native library and cloud): an
// image message; origin, thumb and large point at the local file when sent, at the server copy when received.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    void setPath(String path) {
        this.path = path;
    }

    /** One size of the image; the list is ordered origin, thumb, large. */
    public class V2TIMImage {
        private String uuid;
        private int type;
        private int size;
        private int width;
        private int height;
        private String url;

        V2TIMImage(String uuid, int type, int size, int width, int height, String url) {
            this.uuid = uuid;
            this.type = type;
            this.size = size;
            this.width = width;
            this.height = height;
            this.url = url;
        }

        public String getUUID() { return uuid; }

        public int getType() { return type; }

        public int getSize() { return size; }

        public int getWidth() { return width; }

        public int getHeight() { return height; }

        /**
         * V2TIMImage has no downloadImage method here, unlike the real class, which downloads a
         * chosen size to a local path.
         */
        public String getUrl() { return url; }
    }
}
