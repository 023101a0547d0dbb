/*
 * Maps level and sex flags of a sprite to drawable and string resources. Each flag arrives as an
 * Object and is turned into a string by concatenation and then parsed. An Integer 3 or a String
 * "3" both work, but null becomes "null" and fails to parse. A parse failure is swallowed, and the
 * method returns the value it started with.
 */
package com.wallet.utils;

import android.view.View;
import android.widget.ImageView;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;

public class SpriteResUtils {
    /**
     * Read once, when the class loads, so the application instance must already exist before any
     * method here is first called.
     */
    private final static MyApplication APP = MyApplication.getInstance();

    /**
     * 获取精灵头像资源
     *
     * @param lvFlag  精灵等级
     * @param sexFlag 性别，2为女
     * @return 头像资源id
     */
    public static int getSpriteHead(Object lvFlag, Object sexFlag) {
        int headResId = R.drawable.iv_ordinary_spirit_male_head;
        try {
            // Both flags are parsed before the switch, so an unreadable sex flag returns the male
            // ordinary head even for a valid level. Example: lv "3" with sex null gives the male
            // head, not the robber head.
            int lv = Integer.parseInt("" + lvFlag);
            int sex = Integer.parseInt("" + sexFlag);
            switch (lv) {
                case 2:
                    headResId = R.drawable.iv_thief_spirit_head;
                    break;
                case 3:
                    headResId = R.drawable.iv_robber_spirit_head;
                    break;
                case 4:
                    headResId = R.drawable.iv_senior_spirit_head;
                    break;
                case 5:
                    headResId = R.drawable.iv_super_spirit_head;
                    break;
                // Level 100 has its own image here, but getSpriteName and getSpriteSkill send it
                // to their default branch.
                case 100:
                    headResId = R.drawable.iv_sprite_synthesis_mine;
                    break;
                default:
                    // Level 1 and every unlisted level reach this branch; only sex 2 switches to
                    // the female head.
                    if (sex == 2) {
                        headResId = R.drawable.iv_ordinary_spirit_female_head;
                    }
                    break;
            }
        } catch (Exception e) {
        }
        return headResId;
    }

    public static String getSpriteName(Object lvFlag) {
        String spName;
        int lv;
        try {
            // Only the level is parsed here, so the sex flag cannot affect the result; a failed
            // parse gives the same name as the default branch.
            lv = Integer.parseInt("" + lvFlag);
        } catch (Exception e) {
            return APP.getString(R.string.mining_sprite);
        }
        switch (lv) {
            case 2:
                spName = APP.getString(R.string.thief_sprite);
                break;
            case 3:
                spName = APP.getString(R.string.robber_spirit);
                break;
            case 4:
                spName = APP.getString(R.string.senior_spirit);
                break;
            case 5:
                spName = APP.getString(R.string.super_spirit);
                break;
            default:
                spName = APP.getString(R.string.mining_sprite);
                break;
        }
        return spName;
    }

    public static int getSpriteSkill(Object lvFlag, Object sexFlag) {
        // Kept only when a flag fails to parse; in that case the result is the male head drawable,
        // not a skill drawable.
        int skillResId = R.drawable.iv_ordinary_spirit_male_head;
        try {
            int lv = Integer.parseInt("" + lvFlag);
            int sex = Integer.parseInt("" + sexFlag);
            switch (lv) {
                case 2:
                    skillResId = R.drawable.iv_thief_spirit_skill;
                    break;
                case 3:
                    skillResId = R.drawable.iv_robber_spirit_skill;
                    break;
                case 4:
                    skillResId = R.drawable.iv_senior_spirit_skill;
                    break;
                case 5:
                    skillResId = R.drawable.iv_super_spirit_skill;
                    break;
                default:
                    // Sex 2 picks the female skill image, and any other parsed sex picks the male
                    // one.
                    skillResId = sex == 2 ?
                            R.drawable.iv_ordinary_spirit_female_skill : R.drawable.iv_ordinary_spirit_male_skill;
                    break;
            }
        } catch (Exception e) {
        }
        return skillResId;
    }

    public static void setSexIcon(ImageView sexIv, Object shouldShow, Object sex) {
        int shouldShowFlag = 0;
        int sexFlag = 0;
        try {
            // If shouldShow fails to parse, the flag stays 0 and the icon is hidden. If only sex
            // fails, the view is first set GONE, and the switch below can then make it VISIBLE
            // again with the boy icon.
            shouldShowFlag = Integer.parseInt("" + shouldShow);
            sexFlag = Integer.parseInt("" + sex);
        } catch (Exception e) {
            sexIv.setVisibility(View.GONE);
        }
        // Only 1 shows the icon; 0 and every other value hide it.
        switch (shouldShowFlag) {
            case 1:
                sexIv.setVisibility(View.VISIBLE);
                if (sexFlag == 2) {
                    sexIv.setImageResource(R.drawable.sex_girl_icon);
                } else {
                    sexIv.setImageResource(R.drawable.sex_boy_icon);
                }
                break;
            case 0:
            default:
                sexIv.setVisibility(View.GONE);
                break;
        }
    }
}
