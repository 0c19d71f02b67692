/*
 * Maps group IDs to display names, type labels and icon resources. Built-in groups are described
 * by three parallel arrays read by a shared index, so the ID at position i pairs with the icon and
 * name at position i. Any other group depends on the two static sparse caches, which callers must
 * fill through the put methods before the lookups can return anything specific for it. Name and
 * icon lookups scan the built-in IDs first and then fall back to the cache; for icons the fallback
 * is a default chosen from the cached type.
 */
package com.bellatro.client.android.entity.constant;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bizsocialnet.R;
import com.bellatro.android.util.StringUtils;

/**
 * 圈子静态常量管理器
 */
public final class GroupConstant {

    // ==================== Fields ====================
    // 缓存非预定义圈子的名称
    private static final SparseArray<String> mGroupNames = new SparseArray<String>();
    // 缓存非预定义圈子的类型
    private static final SparseIntArray mGroupTypes = new SparseIntArray();

    /**
     * 内置圈子ID
     */
    public static int[] GROUP_ID_ARRAY = new int[] {
            10001, // 材省道核心用户群
            10012, // 市场营销行业群
            10009, // 商品贸易行业群
            10010, // 纺织服装行业群
            10011, // 网络通讯行业群
            10015, // 商业服务行业群
            10016, // 金融投资行业群
            10025, // 冶金钢铁行业群
            10020, // 机械加工行业群
            10021, // 印刷包装行业群
            10022, // 装修装饰行业群
            10023, // 物流仓储行业群
            10029, // 电子商务行业群
            10030, // 教育培训行业群
            10026, // 创业交流群
            10024, // 求职招聘群

            /* 城市用户群 */
            10002, // 北京用户群
            10003, // 上海用户群
            10004, // 广州用户群
            10005, // 深圳用户群
            10014, // 江苏浙江用户群
            10013, // 成都重庆用户群
            10017, // 东北三省用户群
            10018, // 环渤海用户群
            10019, // 福建用户群
            10027, // 湖南湖北用户群
            10028, // 西北五省用户群
    };

    /**
     * 内置圈子图标，与GROUP_ID_ARRAY一一对应
     */
    public static int[] GROUP_DRAWABLE_ARRAY = new int[] { R.drawable.groupicon01, R.drawable.groupicon12,
            R.drawable.groupicon09,
            R.drawable.groupicon10,
            R.drawable.groupicon11,
            R.drawable.groupicon15,
            R.drawable.groupicon16,
            R.drawable.groupicon25,
            R.drawable.groupicon20,
            R.drawable.groupicon21,
            R.drawable.groupicon22,
            R.drawable.groupicon23,
            R.drawable.groupicon29,
            R.drawable.groupicon30,
            R.drawable.groupicon26,
            R.drawable.groupicon24,
            R.drawable.groupicon02, R.drawable.groupicon03, R.drawable.groupicon04, R.drawable.groupicon05,
            R.drawable.groupicon14, R.drawable.groupicon13, R.drawable.groupicon17, R.drawable.groupicon18,
            R.drawable.groupicon19, R.drawable.groupicon27, R.drawable.groupicon28,
    };

    /**
     * 内置圈子名称，与GROUP_ID_ARRAY一一对应
     */
    public static String[] GROUP_NAMES_ARRAY = new String[] { "材省道核心用户群",
            "市场营销行业群",
            "商品贸易行业群",
            "纺织服装行业群",
            "网络通讯行业群",
            "商业服务行业群",
            "金融投资行业群",
            "冶金钢铁行业群",
            "机械加工行业群",
            "印刷包装行业群",
            "装修装饰行业群",
            "物流仓储行业群",
            "电子商务行业群",
            "教育培训行业群",
            "创业交流群",
            "求职招聘群",
            "北京用户群", "上海用户群", "广州用户群", "深圳用户群",
            "江苏浙江用户群", "成都重庆用户群", "东北三省用户群", "环渤海用户群",
            "福建用户群", "湖南湖北用户群", "西北五省用户群",
    };

    // ==================== Methods ====================
    /**
     * 圈子名称管理缓存
     */
    public static final void putGroupNames(final int groupId, final String groupName) {
        // Overwrites any earlier name for the same ID. Built-in IDs resolve from the arrays first,
        // so a cached name for one of them is read only if its array entry is empty.
        mGroupNames.put(groupId, groupName);
    }

    public static final void putGroupTypes(final int groupId, final int groupType) {
        // Stored types feed getGroupType and, through it, the fallback icon choice; a later put
        // for the same ID replaces the earlier type.
        mGroupTypes.put(groupId, groupType);
    }

    public static final String getGroupName(final int groupId) {
        String groupName = null;
        // Linear search over the built-in IDs where the first match wins, so a repeated ID in the
        // array would hide its later entries.
        for (int i = 0, len = GROUP_ID_ARRAY.length; i < len; ++i) {
            if (GROUP_ID_ARRAY[i] == groupId) {
                groupName = GROUP_NAMES_ARRAY[i];
                break;
            }
        }
        // Falls back to the cache when no built-in ID matched (groupName is still null) or the
        // matching array entry is empty; an ID found in neither place yields null.
        if (StringUtils.isEmpty(groupName)) {
            groupName = mGroupNames.get(groupId);
        }
        return groupName;
    }

    public static final int getGroupType(final int groupId) {
        // Returns -1 for any ID never passed to putGroupTypes, which the icon lookup handles
        // through its default case.
        return mGroupTypes.get(groupId, -1);
    }

    public static final String getGroupTypeNameString(final int groupType) {
        // Type codes 0 to 3 map to official, industry, regional and gathering labels; any other
        // code, including the -1 from getGroupType, gives an empty string.
        return groupType == 0 ? "官方群" : groupType == 1 ? "行业群" : groupType == 2 ? "地域群" : groupType == 3 ? "聚会群" : "";
    }

    /**
     * 根据群ID获取对应图标
     */
    public static final int getGroupIconDrawableResouce(final int groupId) {
        int resId = R.drawable.groupiconofficial_2x;

        boolean isExists = false;
        // The built-in icon wins whenever the ID is found; for example, 10012 sits at index 1 and
        // yields groupicon12.
        for (int i = 0, len = GROUP_ID_ARRAY.length; i < len; ++i) {
            if (GROUP_ID_ARRAY[i] == groupId) {
                resId = GROUP_DRAWABLE_ARRAY[i];
                isExists = true;
                break;
            }
        }

        // Only IDs outside the built-in list use the cached type: 2 picks the city icon, 1 the
        // industry icon, 3 the meeting icon, and 0, -1 or any other value the official icon.
        if (!isExists) {
            switch (getGroupType(groupId)) {
                case 2:
                    resId = R.drawable.groupiconcity_2x;
                    break;
                case 1:
                    resId = R.drawable.groupiconindustry_2x;
                    break;
                case 3:
                    resId = R.drawable.groupiconmeeting_2x;
                    break;
                case 0:
                default:
                    resId = R.drawable.groupiconofficial_2x;
                    break;
            }
        }
        return resId;
    }

}
