/*
 * Holds the single image URL for a channel like action; toString prints it as "mainFaceUrl:"
 * followed by the value.
 */
package com.landeza.integrate.bean;

/**
 * 渠道点赞参数
 */
public class PariseParams {

    // 点赞的主图片url
    public String mainFaceUrl;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("mainFaceUrl:" + mainFaceUrl);

        return buffer.toString();
    }

    public String getMainFaceUrl() {
        return mainFaceUrl;
    }

    public void setMainFaceUrl(String mainFaceUrl) {
        this.mainFaceUrl = mainFaceUrl;
    }

}
