/*
 * Shows every image found under the assets folder "splash" full screen, one after another on a
 * single ImageView, fading each in and out. A dim wake lock keeps the screen on meanwhile.
 * onCreate decodes the bitmaps, takes the lock and calls playAnimation(0). Each animation's end
 * listener chains to the next index until the last, then releases the lock and calls the subclass
 * hook startNextActivity. An empty list skips straight to that hook.
 */
package com.landeza.integrate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class SplashScreenActivity extends Activity {

    /**
     * Tagged with the subclass SplashActivity's name, not this class's name.
     */
    public static final String TAG = SplashActivity.class.getName();

    public ImageView imageView;
    public ArrayList<Bitmap> bitmaps;

    /**
     * Reference to this instance, so the anonymous listener can reach the wake lock.
     */
    public SplashScreenActivity activity;

    /**
     * Shows bitmaps[index] with a 500 ms fade-in and a 500 ms fade-out that starts at 1500 ms, so
     * each image takes about 2000 ms; three images take about 6 s. The index must lie in
     * 0..size-1, which the chain in the listener keeps.
     */
    public final void playAnimation(final int index){
        Log.e(TAG,"开始动画"+index);
        // Reached when no asset was decoded, either an empty folder or an IOException from the
        // asset listing, so the sequence is skipped.
        if(bitmaps.size() == 0){
            if (wakeLock != null) {
                //释放唤醒锁
                wakeLock.release();
                wakeLock = null;
            }
            startNextActivity();
        }else{
            //定义透明度渐变动画
            AlphaAnimation inAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            //设置插值器，为减速插值器
            inAlphaAnimation.setInterpolator(new DecelerateInterpolator());
            //设置动画时长，500毫秒
            inAlphaAnimation.setDuration(500);
            AlphaAnimation alphAnimation = new AlphaAnimation(1.0f,0.0f);
            //设置插值器，为加速插值器
            alphAnimation.setInterpolator(new AccelerateInterpolator());
            //设置动画开始延迟，1500毫秒
            alphAnimation.setStartOffset(1500);
            //设置动画时长，500毫秒
            alphAnimation.setDuration(500);
            //声明动画集合，参数false代表不使用这个集合中定义的插值器，使用各个动画本身的插值
            final AnimationSet set = new AnimationSet(false);
            //集合中添加渐变动画
            set.addAnimation(inAlphaAnimation);
            //集合中添加透明度渐变动画
            set.addAnimation(alphAnimation);
            /*为组件设置动画*/
            Bitmap bitmap = bitmaps.get(index);
            imageView.setImageBitmap(bitmap);
            imageView.setAnimation(set);
            imageView.setScaleType(ScaleType.FIT_XY);


            //动画监听，播完最后一张后进入下一个界面
            set.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.e(TAG,"完成动画"+index);
                    // Only the last image ends the sequence; clearing the list frees the bitmaps
                    // before the next screen starts.
                    if(index == bitmaps.size()-1){
                        bitmaps.clear();
                        if (activity.wakeLock!= null) {
                            //释放唤醒锁
                            activity.wakeLock.release();
                            activity.wakeLock = null;
                        }
                        imageView.setVisibility(View.INVISIBLE);
                        startNextActivity();

                    }else{
                        // Recursion happens through the callback, so each step starts only after
                        // the previous animation has ended.
                        playAnimation(index+1);
                    }
                }
            });
        }
    }

    public WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        imageView = new ImageView(activity);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
                );
        this.setContentView(imageView, lp);
        bitmaps = new ArrayList<Bitmap>();
        try {
            // Images appear in the order that list() returns the file names.
            String[] list = activity.getAssets().list("splash");
            for (int i = 0; i < list.length; i++) {
                InputStream inputStream = activity.getAssets().open("splash/"+list[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                bitmaps.add(bitmap);
                Log.e(TAG,"闪屏 " + (i+1) + " ==== " + list[i]);
            }
        } catch (IOException e) {
            Log.e(TAG,"读取 config_intergrate.properties 错误");
        }
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, though possibly dimmed, until one of the
        // release points sets the field back to null.
        if(wakeLock == null) {
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "TAG");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
        playAnimation(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a splash destroyed mid-sequence; nulling the field after each release keeps the
        // other release points from releasing twice.
        if (wakeLock != null) {
            //释放唤醒锁
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Called once the images are done or absent; the subclass decides where to go next.
     */
    public abstract void startNextActivity();
}
