/*
 * Checks GroupConstant's static lookups under Robolectric. Built-in group names take precedence
 * over names cached with putGroupNames. An unknown id gives a null name, type -1 and an empty type
 * label. Each built-in id maps to an icon resource named "groupicon" plus two digits, and other
 * ids get an icon chosen by their cached type. The caches are static, so each test uses its own
 * ids to avoid seeing another test's entries.
 */
package com.bellatro.client.android.entity.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bizsocialnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupConstantTest {

    @Test
    public void groupNamesBuiltInFirstThenCache() {
        assertEquals("市场营销行业群", GroupConstant.getGroupName(10012));
        GroupConstant.putGroupNames(10012, "改名");
        // Caching a name for built-in id 10012 does not change the lookup, because the built-in
        // name is read first.
        assertEquals("市场营销行业群", GroupConstant.getGroupName(10012));
        GroupConstant.putGroupNames(20001, "自建群");
        assertEquals("自建群", GroupConstant.getGroupName(20001));
        // 20002 was never cached and is not built in, so no name exists for it.
        assertNull(GroupConstant.getGroupName(20002));
    }

    @Test
    public void groupTypesAndLabels() {
        GroupConstant.putGroupTypes(20011, 2);
        assertEquals(2, GroupConstant.getGroupType(20011));
        assertEquals("地域群", GroupConstant.getGroupTypeNameString(GroupConstant.getGroupType(20011)));
        // An uncached id reads as type -1, and that type maps to an empty label rather than null.
        assertEquals(-1, GroupConstant.getGroupType(20012));
        assertEquals("", GroupConstant.getGroupTypeNameString(GroupConstant.getGroupType(20012)));
    }

    @Test
    public void eachBuiltInGroupHasItsOwnIconThatResolves() {
        final Context context = RuntimeEnvironment.getApplication();
        for (final int groupId : GroupConstant.GROUP_ID_ARRAY) {
            // Type 3 is cached for every built-in id, so the test also shows that the built-in
            // icon wins over the icon for the type.
            GroupConstant.putGroupTypes(groupId, 3);
            final int resId = GroupConstant.getGroupIconDrawableResouce(groupId);
            // The expected name comes from the id minus 10000, zero-padded to two digits. For
            // example, 10012 gives "groupicon12", and an id of 10005 would give "groupicon05".
            assertEquals(String.format("groupicon%02d", groupId - 10000), context.getResources().getResourceEntryName(resId));
            // A non-null drawable shows that the id names a real resource, not just a matching
            // entry name.
            assertNotNull(context.getDrawable(resId));
        }
    }

    @Test
    public void otherGroupsGetTheIconOfTheirCachedType() {
        GroupConstant.putGroupTypes(20021, 1);
        GroupConstant.putGroupTypes(20022, 2);
        GroupConstant.putGroupTypes(20023, 3);
        GroupConstant.putGroupTypes(20024, 9);
        assertEquals(R.drawable.groupiconindustry_2x, GroupConstant.getGroupIconDrawableResouce(20021));
        assertEquals(R.drawable.groupiconcity_2x, GroupConstant.getGroupIconDrawableResouce(20022));
        assertEquals(R.drawable.groupiconmeeting_2x, GroupConstant.getGroupIconDrawableResouce(20023));
        // Type 9 has no icon of its own, and 20025 has no cached type, so both fall back to the
        // same official icon.
        assertEquals(R.drawable.groupiconofficial_2x, GroupConstant.getGroupIconDrawableResouce(20024));
        assertEquals(R.drawable.groupiconofficial_2x, GroupConstant.getGroupIconDrawableResouce(20025));
    }
}
