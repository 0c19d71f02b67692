/*
 * Holds static checks run on user text before it is posted: repeated or similar comments,
 * sensitive words, digit runs, contact details, names, phone numbers and email addresses, plus
 * HTML stripping. The repeat checks keep their history in per-user SharedPreferences stores named
 * from the user's uid, and each call reads and rewrites that store. The nested cache class only
 * sees a post after its save methods have recorded it. The other checks keep no state, and apart
 * from two precompiled patterns they compile their regex on each call.
 */
package com.bellatro.client.android.validation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.jmessage.chat.ChatTextFilter;
import com.bellatro.client.android.service.User;

import java.util.regex.Pattern;

import org.jsoup.Jsoup;

/**
 * 验证相关的工具类
 */
public class ValidationUtils {
    // 敏感词
    private static Pattern sensitiveKeywordPattern = Pattern.compile("材省道|商情通|名片通|业务笔记|人情通");

    // ==================== Methods ====================
    public static final boolean isDuplicateComment(final Activity activity, final User mUser, final String content) {
        // Each user gets a separate store holding up to three earlier comments in the keys
        // comment1 to comment3, plus a timestamp under time; missing keys read as empty strings
        // and 0.
        final SharedPreferences prefs = activity.getSharedPreferences("__dynamic_comment_content_" + mUser.uid, Context.MODE_PRIVATE);
        String c1 = prefs.getString("comment1", "");
        String c2 = prefs.getString("comment2", "");
        String c3 = prefs.getString("comment3", "");

        // cc1 to cc3 are the values to write back. They start as the stored ones, and each branch
        // below places the new content in the first empty slot.
        String cc1 = c1;
        String cc2 = c2;
        String cc3 = c3;

        long lastTime = prefs.getLong("time", 0);
        boolean dup = false;
        // While slot one or two is empty, the content is only recorded and is never counted as a
        // duplicate.
        if (StringUtils.isEmpty(c1)) {
            cc1 = content;

        } else if (StringUtils.isEmpty(c2)) {
            cc1 = c1;
            cc2 = content;

        } else if (StringUtils.isEmpty(c3)) {
            cc1 = c1;
            cc2 = c2;
            cc3 = content;

            // 检查数据的相似度
            char[] d1 = c1.toCharArray();
            // d12 collects each character of c1 that also occurs in c2, once per matching pair, so
            // repeated characters count many times; for example, c1 "aab" and c2 "ab" give "aab".
            // Only when that overlap exceeds five characters is the new content compared against
            // it.
            char[] d2 = c2.toCharArray();
            char[] d3 = cc3.toCharArray();
            StringBuilder d12 = new StringBuilder();
            for (int i = 0; i < d1.length; ++i) {
                for (int j = 0; j < d2.length; ++j) {
                    if (d1[i] == d2[j]) {
                        d12.append(d1[i]);
                    }
                }
            }

            if (d12.length() > 5) {
                StringBuilder dx = new StringBuilder();
                // Collects the characters of the new content that appear in d12. The break leaves
                // only the inner loop, so the outer loop keeps scanning. In this branch a hit only
                // updates lastTime, which is then saved along with the slots.
                for (int i = 0; i < d3.length; ++i) {
                    for (int j = 0; j < d12.length(); ++j) {
                        if (d3[i] == d12.charAt(j)) {
                            dx.append(d3[i]);
                            if (dx.length() > 5) {
                                lastTime = System.currentTimeMillis();
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // 2天之内视为重复
            if (lastTime != 0 && System.currentTimeMillis() - lastTime < 2 * 24 * 60 * 60 * 1000) {
                // With all three slots full, any call within 2 days (172,800,000 ms) of a stored
                // nonzero time counts as a duplicate and leaves the store unchanged.
                dup = true;

            } else {
                // Otherwise the oldest comment is dropped: the slots shift up, the new content
                // takes slot three, and the same overlap test runs on the shifted pair.
                c1 = c2;
                c2 = c3;
                cc1 = c1;
                cc2 = c2;
                cc3 = content;

                // 检查数据的相似度
                char[] d1 = c1.toCharArray();
                char[] d2 = c2.toCharArray();
                char[] d3 = cc3.toCharArray();
                StringBuilder d12 = new StringBuilder();
                for (int i = 0; i < d1.length; ++i) {
                    for (int j = 0; j < d2.length; ++j) {
                        if (d1[i] == d2[j]) {
                            d12.append(d1[i]);
                        }
                    }
                }

                if (d12.length() > 5) {
                    StringBuilder dx = new StringBuilder();
                    for (int i = 0; i < d3.length; ++i) {
                        for (int j = 0; j < d12.length(); ++j) {
                            if (d3[i] == d12.charAt(j)) {
                                dx.append(d3[i]);
                                if (dx.length() > 5) {
                                    // A hit marks a duplicate and saves the current time here,
                                    // because the write-back below is skipped for duplicates; that
                                    // time starts the 2-day window for later calls.
                                    dup = true;
                                    lastTime = System.currentTimeMillis();
                                    final Editor editor = prefs.edit();
                                    editor.putLong("time", lastTime);
                                    editor.commit();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only a non-duplicate updates the slots. lastTime is written back unchanged unless a hit
        // changed it.
        if (!dup) {
            final Editor editor = prefs.edit();
            editor.putString("comment1", cc1);
            editor.putString("comment2", cc2);
            editor.putString("comment3", cc3);
            editor.putLong("time", lastTime);
            editor.commit();
        }
        // True only from the full-slot branch, either inside the 2-day window or after an overlap
        // hit on the shifted slots.
        return dup;
    }

    /**
     * 验证是否包含敏感字
     */
	public static final boolean containsSensitiveWord(final String content) {
		// Matches if any fixed keyword occurs anywhere in the text, or if the filter's
		// SensitiveWords reports that it contains the whole text; content must not be null for the
		// matcher.
		return sensitiveKeywordPattern.matcher(content).find() || ChatTextFilter.SensitiveWords.contains(content);
	}

    private static Pattern longNumberPattern = Pattern.compile("\\d{3,}");

    /**
     * 验证是否包含连续数字
     */
    public static final boolean containsLongNumber(final String content) {
        // Three or more consecutive digits anywhere count, so "a123" is true and "12a3" false;
        // null or empty text returns false without matching.
        return StringUtils.isNotEmpty(content) ? longNumberPattern.matcher(content).find() : false;
    }

    /**
     * 验证是否包含联系信息：电话，邮箱，微信号
     */
    public static final boolean isContactInfo(final String content) {
        // Flags six or more digits in a row, any @ sign, or one of the listed account words
        // followed later by a run of six letters, digits or underscores. There is no empty check
        // here, so content must not be null.
        return Pattern.compile("\\d{6,}|@|(微信|公共账号|公共帐号).*(\\d|[a-zA-Z]|_){6,}").matcher(content).find();
    }

    public final static boolean isEnglishName(final String name) {
        // Whole-string match over ASCII letters, dots and spaces; the * also accepts an empty
        // string.
        return Pattern.matches("[a-zA-Z\\. ]*", name);
    }

    public final static boolean isChineseName(final String name) {
        // Accepts exactly two to four characters from the CJK range U+4E00 to U+9FA5 and nothing
        // else.
        return Pattern.matches("[\u4E00-\u9FA5]{2,4}", name);
    }

    /**
     * 验证是否为有效姓名
     */
    public final static boolean isValidName(final String name) {
        // Allows CJK characters, ASCII letters, underscore, space, dot, and ASCII or full-width
        // brackets; an empty name also matches because of the *.
        return Pattern.matches("^[\u4E00-\u9FA5A-Za-z_ \\.\\(\\)（）\\[\\]【】\\{\\}]*$", name);
    }

    /**
     * 判断是否是手机号码
     * 
     * @param phoneNumber 手机号码字符串
     * @return 当字符传为手机号码格式(11位)的有效值时为true,否则为false
     */
    public static boolean isMobileNumber(final String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Accepts an optional +86 with an optional space, an optional leading 0, then 1, a second
        // digit of 3, 4, 5, 7 or 8, and nine more digits; for example, "+86 13812345678".
        return Pattern.matches("^(\\+86(\\s)?)?0?1(3|4|5|7|8)\\d{9}$", phoneNumber);
    }

    /**
     * 去除HTML标签，获取纯文本
     */
    public static String stripHtml(final String html) {
        try {
            if (StringUtils.isNotEmpty(html)) {
                // Jsoup's text() reduces the parsed document to its visible text. Null or empty
                // input, and any Exception or Error during parsing, fall through to return the
                // input unchanged.
                return Jsoup.parse(html).text().trim();
            }
        } catch (final Exception e) {
            // 解析失败时返回原文
        } catch (final Error e) {
            // 解析失败时返回原文
        }
        return html;
    }

    /**
     * 是否是邮箱地址
     * 
     * @param email 邮箱地址字符串
     * @return 当字符传为邮箱地址的有效值时为true,否则为false
     */
    public static boolean isEmailAddress(final String email) {
        if (StringUtils.isEmpty(email)) {
            return false;
        }

        return Pattern.matches("^[\\w_-]+([\\.\\w_-]*[\\w_-]+)?@[\\w-]+(\\.[\\w-]+)?(\\.[a-zA-Z]+)+$", email);
    }

    // ==================== Methods ====================
    /**
     * 群话题及其评论的重复发布检查
     */
    public static final class LatestGroupTopicCache {
        // ==================== Methods ====================
        public static final void saveLatestGroupTopic(final Activity activity, final User mUser, final String content) {
            // Topic history lives in its own per-user store, apart from the comment store, with
            // one content entry and one time entry that each save overwrites.
            final SharedPreferences prefs = activity.getSharedPreferences("__latest_group_topic_content_" + mUser.uid, Context.MODE_PRIVATE);
            final Editor editor = prefs.edit();
            editor.putString("content", content).putLong("time", System.currentTimeMillis());
            editor.commit();
        }

        public static final int checkLatestGroupTopic(final Activity activity, final User mUser, final String content) {
            final SharedPreferences prefs = activity.getSharedPreferences("__latest_group_topic_content_" + mUser.uid, Context.MODE_PRIVATE);

            // Missing keys read as empty and 0, so before any save the check returns 0.
            String lastContent = prefs.getString("content", "");
            long lastTime = prefs.getLong("time", 0);

            // Result codes are 1 for text equal to the last saved topic regardless of age, 2 for
            // different text within 60 seconds of the last save, and 0 otherwise.
            if (lastTime > 0 && StringUtils.isNotEmpty(lastContent)) {
                if (lastContent.equals(content)) {
                    // 和上一条话题的内容一样
                    return 1;

                } else if (System.currentTimeMillis() - lastTime <= 60 * 1000) {
                    // 和上一条话题间隔在1分钟内
                    return 2;
                }
            }
            return 0;
        }

        public static final void saveLatestGroupTopicComment(final Activity activity, final User mUser, final String content) {
            // Uses the same scheme as the topic methods but its own store, so topics and topic
            // comments are limited independently.
            final SharedPreferences prefs = activity.getSharedPreferences("__latest_group_topic_content_comment_" + mUser.uid, Context.MODE_PRIVATE);
            final Editor editor = prefs.edit();
            editor.putString("content", content).putLong("time", System.currentTimeMillis());
            editor.commit();
        }

        public static final int checkLatestGroupTopicComment(final Activity activity, final User mUser, final String content) {
            final SharedPreferences prefs = activity.getSharedPreferences("__latest_group_topic_content_comment_" + mUser.uid, Context.MODE_PRIVATE);

            final String lastContent = prefs.getString("content", "");
            final long lastTime = prefs.getLong("time", 0);

            if (lastTime > 0 && StringUtils.isNotEmpty(lastContent)) {
                if (lastContent.equals(content)) {
                    // 和上一条评论的内容一样
                    return 1;

                } else if (System.currentTimeMillis() - lastTime <= 60 * 1000) {
                    // 和上一条评论间隔在1分钟内
                    return 2;
                }
            }
            return 0;
        }
    }

}
