/*
 * Walks the quiz from the category list down to single questions, then checks option selection,
 * answer reveal and the empty cases. Quiz screens are opened either through the real category and
 * type screens or through quiz(category, type). That shortcut builds TopicType2Activity with a
 * category id and clicks one of its type buttons. Each TopicDetailActivity created goes through
 * track(), so the @After method can unregister it from the default EventBus. page() reads the
 * current question's fragment view from the pager.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalnenex.smoke.activity.TopicActivity;
import com.zalnenex.smoke.activity.TopicDetailActivity;
import com.zalnenex.smoke.activity.TopicType2Activity;
import com.zalnenex.smoke.activity.TopicTypeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The safety-knowledge quiz, from the category list to the questions and their answers.
 */
public class TopicTest extends AppTest {
    /**
     * Every quiz screen opened in a test, kept only so it can be unregistered afterwards.
     */
    private final List<Activity> quizzes = new ArrayList<>();

    @After
    public void forgetQuizzes() {
        // EventBus outlives the test: drop the quiz screens it still holds.
        for (Activity a : quizzes) {
            // The check skips screens that are no longer registered.
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    @Test
    public void userPractisesACategoryAndRevealsTheAnswer() {
        login("13800000001");
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        assertEquals("安全知识", text(topics, R.id.title));
        RecyclerView categories = topics.findViewById(R.id.list_view);
        // Categories arrive after the screen is set up, so the test waits until all three rows are
        // in.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        assertEquals("消防安全", rowText(categories, 0, R.id.name));
        // The divider line is hidden on the last of the three rows.
        assertEquals(View.GONE, row(categories, 2).findViewById(R.id.line).getVisibility());
        click(row(categories, 0));
        TopicTypeActivity type = next(topics, TopicTypeActivity.class);
        assertEquals("消防安全", text(type, R.id.title));

        // all questions of the category, in order
        click(type, R.id.bg1);
        // bg1 lists every question of the category, and the title names the current question's
        // type.
        TopicDetailActivity quiz = quiz(type);
        assertEquals("答题-图文题", text(quiz, R.id.title));
        View page = page(quiz);
        // The counter shows position over total, here 1 of 4. On the first question the back
        // button is invisible rather than gone.
        assertEquals("第 1/4 题目", text(page, R.id.num));
        assertEquals("图中的灭火器适合扑灭哪类火灾？", text(page, R.id.content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pic).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pre).getVisibility());
        RecyclerView options = page.findViewById(R.id.list_view);
        assertEquals("A.", rowText(options, 0, R.id.sort));
        assertEquals("带电设备火灾", rowText(options, 0, R.id.name));
        assertEquals("B.", rowText(options, 1, R.id.sort));
        click(row(options, 0));
        // Selecting an option shows its check icon.
        assertEquals(View.VISIBLE, row(options, 0).findViewById(R.id.icon).getVisibility());

        // Moving on changes the title to the new question's type, here single choice.
        click(page.findViewById(R.id.next));
        assertEquals("答题-单选题", text(quiz, R.id.title));
        assertEquals("第 2/4 题目", text(page(quiz), R.id.num));
        click(page(quiz).findViewById(R.id.next));
        click(page(quiz).findViewById(R.id.next));
        page = page(quiz);
        assertEquals("第 4/4 题目", text(page, R.id.num));
        // On question 4 of 4 the next button is hidden, mirroring the back button on question 1.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.next).getVisibility());
        click(page.findViewById(R.id.pre));
        page = page(quiz);
        assertEquals("答题-多选题", text(quiz, R.id.title));
        assertEquals("家中闻到燃气味时，正确的做法有？", text(page, R.id.content));
        assertEquals(View.GONE, page.findViewById(R.id.jiexi).getVisibility());
        // The analysis stays gone until look is clicked. It then lists the correct letters joined
        // by 、 and puts the explanation on a second line.
        click(page.findViewById(R.id.look));
        assertEquals(View.VISIBLE, page.findViewById(R.id.jiexi).getVisibility());
        assertEquals("【正确答案】A、C\n【解析】应关闭燃气阀门并开窗通风，不可开关电器或用明火检查。",
                text(page, R.id.jiexi));

        // special practice: one type of question
        click(type, R.id.bg2);
        TopicType2Activity types = next(type, TopicType2Activity.class);
        assertEquals("专项练习", text(types, R.id.title));
        // txt2 opens the single-choice questions only; this category has two of them.
        click(types, R.id.txt2);
        TopicDetailActivity singles = quiz(types);
        assertEquals("答题-单选题", text(singles, R.id.title));
        assertEquals("第 1/2 题目", text(page(singles), R.id.num));
        assertEquals("发现火情后应拨打的报警电话是？", text(page(singles), R.id.content));

        // the system recreates the screen (a rotation): the restored page shows the same question
        TopicDetailActivity again = track(controller(singles).recreate().get());
        settle();
        // After recreation the fragment manager restores the page under FragmentPagerAdapter's
        // tag, android:switcher:<pager id>:<position>. The restored fragment is therefore looked
        // up by that tag, not through the adapter.
        View restored = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
        assertEquals("发现火情后应拨打的报警电话是？", text(restored, R.id.content));
    }

    @Test
    public void singleChoiceKeepsOneOptionAndMultipleChoiceKeepsSeveral() {
        login("13800000001");
        // quiz(1, 1) opens the single-choice questions of category 1.
        RecyclerView single = page(quiz(1, 1)).findViewById(R.id.list_view);
        click(row(single, 0));
        // Choosing a second option in a single-choice question moves the check there, and clicking
        // the checked option again clears it.
        click(row(single, 1));
        assertEquals(View.INVISIBLE, row(single, 0).findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, row(single, 1).findViewById(R.id.icon).getVisibility());
        click(row(single, 1));
        assertEquals(View.INVISIBLE, row(single, 1).findViewById(R.id.icon).getVisibility());

        RecyclerView multiple = page(quiz(1, 2)).findViewById(R.id.list_view);
        // In a multiple-choice question each option toggles on its own.
        click(row(multiple, 0));
        click(row(multiple, 2));
        assertEquals(View.VISIBLE, row(multiple, 0).findViewById(R.id.icon).getVisibility());
        assertEquals(View.INVISIBLE, row(multiple, 1).findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, row(multiple, 2).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void answerShowsRightAndWrongChoicesAndTheCorrectLetters() {
        login("13800000001");
        View page = page(quiz(2, 2));
        RecyclerView options = page.findViewById(R.id.list_view);
        // Options A and D are chosen. The revealed answer A、B、C then makes A right, D wrong and B
        // a missed correct option.
        click(row(options, 0));
        click(row(options, 3));
        // before the answer every choice looks chosen alike
        assertBg(row(options, 0), R.drawable.topic_option_bg2);
        assertBg(row(options, 3), R.drawable.topic_option_bg2);
        assertBg(row(options, 1), R.drawable.topic_option_bg1);

        // After look, a chosen right option keeps bg2 and a chosen wrong one turns bg3. An
        // unchosen option stays bg1 even when it is correct.
        click(page.findViewById(R.id.look));
        assertBg(row(options, 0), R.drawable.topic_option_bg2);
        assertBg(row(options, 3), R.drawable.topic_option_bg3);
        assertBg(row(options, 1), R.drawable.topic_option_bg1);
        assertEquals("【正确答案】A、B、C\n【解析】先切断气源、通风，再到室外联系燃气公司。", text(page, R.id.jiexi));
    }

    @Test
    public void aCategoryOrTypeWithoutQuestionsSaysSo() {
        login("13800000001");
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        RecyclerView categories = topics.findViewById(R.id.list_view);
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        click(row(categories, 2));
        TopicTypeActivity type = next(topics, TopicTypeActivity.class);
        assertEquals("用电安全", text(type, R.id.title));
        click(type, R.id.bg1);
        // The quiz screen opens even for an empty category, so it is taken directly with next()
        // rather than through quiz(from), which waits for a pager adapter.
        TopicDetailActivity quiz = next(type, TopicDetailActivity.class);
        quizzes.add(quiz);
        expectToast("暂无试题");
        // With no questions the title carries no type suffix.
        assertEquals("答题", text(quiz, R.id.title));

        // 燃气安全 has no picture questions
        TopicDetailActivity pictures = quiz(2, 0);
        expectToast("暂无试题");
        // The pager gets no adapter when there are no questions.
        assertNull(((ViewPager) pictures.findViewById(R.id.pager)).getAdapter());
    }

    /** Opens the quiz of a category and question type as TopicType2Activity sends it, once loaded. */
    private TopicDetailActivity quiz(int category, int type) {
        // The id extra carries the category number that the category screen passes.
        Intent intent = new Intent(MyApplication.getContext(), TopicType2Activity.class).putExtra("id", category);
        TopicType2Activity types = Robolectric.buildActivity(TopicType2Activity.class, intent).setup().get();
        // Type 0 maps to txt1 (picture questions), 1 to txt2 (single choice) and any other value
        // to txt3 (multiple choice).
        click(types, type == 0 ? R.id.txt1 : type == 1 ? R.id.txt2 : R.id.txt3);
        // Type 0 skips the adapter wait, because the only picture quiz opened this way has no
        // questions and its pager keeps a null adapter.
        return type == 0 ? track(next(types, TopicDetailActivity.class)) : quiz(types);
    }

    /** Opens the quiz screen the activity started and waits for its questions. */
    private TopicDetailActivity quiz(Activity from) {
        TopicDetailActivity quiz = track(next(from, TopicDetailActivity.class));
        // The pager receives its adapter once questions arrive. settle() then lets its first page
        // attach so that page() finds a view.
        waitFor(() -> ((ViewPager) quiz.findViewById(R.id.pager)).getAdapter() != null);
        settle();
        return quiz;
    }

    private TopicDetailActivity track(TopicDetailActivity quiz) {
        quizzes.add(quiz);
        return quiz;
    }

    /** The view of the question the pager shows. */
    private static View page(TopicDetailActivity quiz) {
        ViewPager pager = quiz.findViewById(R.id.pager);
        settle();
        // getView is non-null only if getItem returns the fragment the pager is showing. The
        // settle() before it lets a just-changed page attach.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }


    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }


    private static void assertBg(View row, int drawable) {
        // getDrawable creates a new Drawable on each call, so the instances would not compare
        // equal. Drawables from the same resource share a ConstantState, and that is what gets
        // compared.
        assertEquals(ContextCompat.getDrawable(row.getContext(), drawable).getConstantState(),
                row.findViewById(R.id.root_view).getBackground().getConstantState());
    }
}
