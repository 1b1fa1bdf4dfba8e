/*
 * Static checks against the group cached by the EMClient group manager, comparing its owner, and
 * optionally supplied member items, with the signed-in user's hx username from UserInfoUtils.
 */
package com.fenrevo.visualcelebration.utils.message;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

// 群聊工具类
public class MessageGroupUtils {

    /**
     * 从本地群信息获取群内所有用户列表（群主、管理员、成员）
     */
    @Deprecated
    public static List<String> getGroupUserList(String hxGroupId) {
        // Lists the owner first, then admins, then members, each id once: an admin who is also
        // listed as a member appears only once.
        List<String> userList = new ArrayList<>();
        EMGroup group = EMClient.getInstance().groupManager().getGroup(hxGroupId);
        userList.add(group.getOwner());
        List<String> adminList = group.getAdminList();
        if (!EmptyUtils.isEmpty(adminList)) {
            for (String hxId : adminList) {
                if (!userList.contains(hxId)) {
                    userList.add(hxId);
                }
            }
        }
        List<String> hxIds = group.getMembers();
        if (!EmptyUtils.isEmpty(hxIds)) {
            for (String hxId : hxIds) {
                if (!userList.contains(hxId)) {
                    userList.add(hxId);
                }
            }
        }
        return userList;
    }

    /**
     * 是否是群主以及管理员
     */
    public static boolean isGroupManager(String groupId, List<BaseItemData> listMyList) {
        // An owner match returns true. Otherwise the user counts as a manager only if a selected
        // item in listMyList has a base name equal to their hx username; a null or empty list
        // gives false for non-owners.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        String owner = group.getOwner();
        String hxId = UserInfoUtils.getUserInfo().getHxUsername();
        if (TextUtils.equals(owner, hxId)) {
            return true;
        } else if (!EmptyUtils.isEmpty(listMyList)) {
            for (BaseItemData item : listMyList) {
                if (item.isBaseSelect() && TextUtils.equals(item.getBaseName(), hxId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是群主
     */
    public static boolean isGroupOwner(String groupId) {
        // Same owner comparison as isGroupManager, without the list check.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        String owner = group.getOwner();
        String hxId = UserInfoUtils.getUserInfo().getHxUsername();
        if (TextUtils.equals(owner, hxId)) {
            return true;
        }
        return false;
    }
}
