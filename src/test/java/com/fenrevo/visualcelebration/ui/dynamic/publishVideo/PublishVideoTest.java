/*
 * Publishes two videos from the feed's camera menu. For the short video, the system property
 * video.record.path is set to a clip file made by file() before ll_1 is tapped. The test then
 * expects the publish screen, the recorder and the preview to open in turn without further taps,
 * and confirming the preview returns to the publish screen. The picked video goes through ll_2 and
 * the picture selector. Each publish is checked by its toast, the channel the pager moves to and
 * the stored type.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishVideo;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.publishBaiduVideoPreview.PublishBaiduVideoPreviewActivity;
import com.fenrevo.visualcelebration.ui.dynamic.publishVideoSmall.PublishVideoSmallActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.qiniu.pili.droid.shortvideo.demo.activity.VideoRecordActivity;
import com.renvaren.base.view.MyViewPager;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publish a recorded short video (小视频) and a picked video (乐逗堂) from the feed's camera menu. */
public class PublishVideoTest extends FeedTestCase {

    @Test
    public void publishesARecordedAndAPickedVideo() throws Exception {
        loginAs("13800000002");
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        File clip = file(main, "take.mp4");
        // Set before ll_1 is tapped, because the recorder opens from the publish screen straight
        // away.
        System.setProperty("video.record.path", clip.getAbsolutePath());
        feed.getView().findViewById(R.id.iv_camera).performClick();
        popup().findViewById(R.id.ll_1).performClick();
        PublishVideoSmallActivity small = next(main, PublishVideoSmallActivity.class);
        VideoRecordActivity recorder = next(small, VideoRecordActivity.class);
        PublishBaiduVideoPreviewActivity preview = next(recorder, PublishBaiduVideoPreviewActivity.class);
        click(preview, R.id.tv_ok);
        // With a clip but no description, publishing is refused.
        click(small, R.id.tv_ok);
        waitForToast("请输入文字描述");
        type(small, R.id.edit_msg, "J19 练习第三天");
        click(small, R.id.tv_ok);
        waitForToast("发布成功");
        assertTrue(small.isFinishing());
        MyViewPager pages = feed.getView().findViewById(R.id.vp_dynamic);
        // Short videos land on page 2 of the feed.
        waitFor("the 小视频 channel", () -> pages.getCurrentItem() == 2);
        ArticleEntity video = find("J19 练习第三天");
        assertEquals("video", video.getType());
        // describe holds two comma-separated entries, and the second must be an uploaded http URL.
        String[] files = video.getDescribe().split(",");
        assertEquals(2, files.length);
        assertTrue(files[1], files[1].startsWith("http"));

        feed.getView().findViewById(R.id.iv_camera).performClick();
        popup().findViewById(R.id.ll_2).performClick();
        PublishVideoActivity fun = next(main, PublishVideoActivity.class);
        type(fun, R.id.edit_msg, "J19 猫和狗");
        click(fun, R.id.tv_ok);
        // Text alone is refused until a video is added through the selector's "+" cell.
        waitForToast("请添加视频");
        clickText(fun.findViewById(R.id.selectImageView), "+");
        answerPicker(fun, "pets.mp4");
        click(fun, R.id.tv_ok);
        waitForToast("发布成功");
        // Picked videos land on page 3 with type "fun".
        waitFor("the 乐逗堂 channel", () -> pages.getCurrentItem() == 3);
        assertEquals("fun", find("J19 猫和狗").getType());
    }
}
