/*
 * Holds a share channel number and the bitmap to share, with plain accessors.
 */
package com.landeza.integrate.bean;

import android.graphics.Bitmap;

/**
 * 渠道分享参数
 */
public class ShareParams
{
   
    // 分享的渠道标示 (游戏开发人员不用关心该值)
    public int  shareChannel;
    
    // Image 要分享的图片
    public Bitmap shareBitmap;
    
    @Override
    public String toString() {
    	StringBuffer buffer=new StringBuffer();
    	buffer.append("shareChannel:"+shareChannel);
    	buffer.append(";shareBitmap:"+shareBitmap);
    	return buffer.toString();
    }
    
    public Bitmap getShareBitmap()
    {
        return shareBitmap;
    }

    public int getShareChannel()
    {
        return shareChannel;
    }

    public void setShareBitmap(Bitmap shareBitmap)
    {
        this.shareBitmap = shareBitmap;
    }

    public void setShareChannel(int shareChannel)
    {
        this.shareChannel = shareChannel;
    }
}
