/*
 * Exercises ValidationUtils under Robolectric with a real Activity as the Context.
 * Duplicate-comment detection and the group-topic repost checks keep state per user, keyed by
 * User.uid. Their time windows are driven by ShadowSystemClock. Instrumenting the validation
 * package makes its time reads follow that shadow clock as the tests advance it. Each test uses
 * its own uids so that stored state does not leak between tests.
 */
package com.bellatro.client.android.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bellatro.client.android.service.User;
import com.bellatro.client.android.validation.ValidationUtils.LatestGroupTopicCache;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bellatro.client.android.validation")
public class ValidationUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only uid is set, because uid is what keys the per-user stored state.
     */
    private static User user(final int uid) {
        final User user = new User();
        user.uid = uid;
        return user;
    }

    @Test
    public void similarThirdCommentBlocksTheNextForTwoDaysForThatUserOnly() {
        final User user = user(1);
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "今天天气真不错啊"));
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "今天天气真不错啊"));
        // The third identical comment is still accepted. It is the comment after it that gets
        // rejected.
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "今天天气真不错啊"));
        // This comment is unlike the earlier ones, yet it is rejected, because a block is now in
        // force for user 1.
        assertTrue(ValidationUtils.isDuplicateComment(activity, user, "完全不同"));
        // User 2 has no history, which shows that the block is per user.
        assertFalse(ValidationUtils.isDuplicateComment(activity, user(2), "完全不同"));

        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        // Two days later the same text passes, so the block has run out.
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "完全不同"));
    }

    @Test
    public void fourthCommentSimilarToTheTwoBeforeItIsDuplicateAndStartsTheBlock() {
        final User user = user(3);
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "xyz"));
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "abcdefgh"));
        // Only one of the two earlier slots ("xyz", "abcdefgh") is similar, so this is still
        // accepted.
        assertFalse(ValidationUtils.isDuplicateComment(activity, user, "abcdefgh"));
        // Slots shifted: the two before ("abcdefgh", "abcdefgh") share more than five chars.
        assertTrue(ValidationUtils.isDuplicateComment(activity, user, "abcdefgh"));
        // "xyz" resembles nothing recent, but it is rejected because the previous call started the
        // block.
        assertTrue(ValidationUtils.isDuplicateComment(activity, user, "xyz"));
    }

    @Test
    public void sensitiveWordsFromPatternAndChatFilter() {
        // This text contains none of ChatTextFilter's words, so it must be caught by the separate
        // pattern check. The next text is caught by the chat word list.
        assertTrue(ValidationUtils.containsSensitiveWord("欢迎使用商情通"));
        assertTrue(ValidationUtils.containsSensitiveWord("这里有人赌博"));
        assertFalse(ValidationUtils.containsSensitiveWord("你好"));
    }

    @Test
    public void longNumber() {
        // Three digits in a row count as a long number. The same digits broken by a letter do not,
        // and null gives false.
        assertTrue(ValidationUtils.containsLongNumber("a123"));
        assertFalse(ValidationUtils.containsLongNumber("a12b3"));
        assertFalse(ValidationUtils.containsLongNumber(null));
    }

    @Test
    public void contactInfo() {
        assertTrue(ValidationUtils.isContactInfo("电话123456"));
        assertTrue(ValidationUtils.isContactInfo("me@example.com"));
        assertTrue(ValidationUtils.isContactInfo("加我微信 abc_123"));
        assertFalse(ValidationUtils.isContactInfo("加我微信吧 12345"));
    }

    @Test
    public void names() {
        assertTrue(ValidationUtils.isEnglishName("John F. Smith"));
        assertFalse(ValidationUtils.isEnglishName("张三"));
        assertTrue(ValidationUtils.isChineseName("张三"));
        // A single character is too short and six characters are too long, while two are accepted.
        assertFalse(ValidationUtils.isChineseName("张"));
        assertFalse(ValidationUtils.isChineseName("张三李四王五"));
        // A parenthesised English name after a Chinese one is allowed, but a digit in the name is
        // not.
        assertTrue(ValidationUtils.isValidName("张三(Tom)"));
        assertFalse(ValidationUtils.isValidName("Tom1"));
    }

    @Test
    public void mobileNumber() {
        assertTrue(ValidationUtils.isMobileNumber("13812345678"));
        // A "+86 " prefix is accepted before the eleven digits. A second digit of 2 fails the
        // check, and so does an empty string.
        assertTrue(ValidationUtils.isMobileNumber("+86 13812345678"));
        assertFalse(ValidationUtils.isMobileNumber("12812345678"));
        assertFalse(ValidationUtils.isMobileNumber(""));
    }

    @Test
    public void stripHtml() {
        // Tags are removed and the surrounding spaces trimmed. A null input is returned as null.
        assertEquals("Hello World", ValidationUtils.stripHtml("<p> Hello <b>World</b></p>"));
        assertNull(ValidationUtils.stripHtml(null));
    }

    @Test
    public void emailAddress() {
        assertTrue(ValidationUtils.isEmailAddress("a.b@example.com.cn"));
        // The domain needs at least one dot, and a null address is rejected, not thrown on.
        assertFalse(ValidationUtils.isEmailAddress("a@example"));
        assertFalse(ValidationUtils.isEmailAddress(null));
    }

    @Test
    public void groupTopicRepostSameTextOrWithinSixtySeconds() {
        final User user = user(5);
        // Nothing has been saved yet, so the result is 0. Checking does not save: after one save,
        // both later checks compare against "话题".
        assertEquals(0, LatestGroupTopicCache.checkLatestGroupTopic(activity, user, "话题"));
        LatestGroupTopicCache.saveLatestGroupTopic(activity, user, "话题");
        assertEquals(1, LatestGroupTopicCache.checkLatestGroupTopic(activity, user, "话题"));
        // Different text within sixty seconds of the saved topic gives 2, and the same text gives
        // 1.
        assertEquals(2, LatestGroupTopicCache.checkLatestGroupTopic(activity, user, "新话题"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, LatestGroupTopicCache.checkLatestGroupTopic(activity, user, "新话题"));
        // After 61 seconds, new text passes with 0, but the saved text still gives 1, so exact
        // repeats are flagged with no time limit.
        assertEquals(1, LatestGroupTopicCache.checkLatestGroupTopic(activity, user, "话题"));
    }

    @Test
    public void groupTopicCommentRepostTrackedApartFromTopics() {
        final User user = user(6);
        LatestGroupTopicCache.saveLatestGroupTopic(activity, user, "话题");
        // Saving a topic leaves the comment record empty, so comments are stored apart from
        // topics.
        assertEquals(0, LatestGroupTopicCache.checkLatestGroupTopicComment(activity, user, "话题"));
        LatestGroupTopicCache.saveLatestGroupTopicComment(activity, user, "评论");
        assertEquals(1, LatestGroupTopicCache.checkLatestGroupTopicComment(activity, user, "评论"));
        assertEquals(2, LatestGroupTopicCache.checkLatestGroupTopicComment(activity, user, "新评论"));
        // The topic "话题" saved at the start is still under sixty seconds old, so a new topic gives
        // 2.
        assertEquals(2, LatestGroupTopicCache.checkLatestGroupTopic(activity, user, "新话题"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, LatestGroupTopicCache.checkLatestGroupTopicComment(activity, user, "新评论"));
    }
}
