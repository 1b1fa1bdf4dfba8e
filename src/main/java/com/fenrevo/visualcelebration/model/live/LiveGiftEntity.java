/*
 * Describes one live gift with two separate ids, a name, an image, a title, an integral value and
 * a count. All seven fields are strings stored without checks.
 */
package com.fenrevo.visualcelebration.model.live;

public class LiveGiftEntity {
    /**
     * giftId and id are kept side by side and nothing here relates them, so callers must pick the
     * one the receiving code expects.
     */
    private String giftId;
    private String giftName;
    private String id;
    private String image;
    private String integral;
    private String num;
    private String title;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
