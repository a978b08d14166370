/*
 * Drives the two keyboard activities under Robolectric by clicking key views and reading their
 * text field. The tests check what each key types, how backspace trims the text, that switching
 * hands the text to the other keyboard, and what the menus send on. The helpers start and type are
 * shared by every test. The type helper never clears the field, so successive calls on one
 * activity build on the earlier text.
 */
package com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * Runs the full create-to-resume lifecycle so views are laid out and measured. Callers pass
     * null for a fresh screen, or a captured intent to follow a switch or menu hand-off.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks the keys in the given order, then returns the whole field text, not just what these
     * clicks added. With no keys it only reads the field.
     */
    static String type(Activity keyboard, int field, int... keys) {
        for (int key : keys) {
            keyboard.findViewById(key).performClick();
        }
        return ((EditText) keyboard.findViewById(field)).getText().toString();
    }

    @Test
    public void keysAppendLettersPunctuationSpaceAndLineBreak() {
        Orkhon orkhon = start(Orkhon.class, null);
        // Each key appends after the previous one. Here btn1 gives one surrogate-pair letter,
        // btn44 a colon, btn45 and btn47 one symbol each, btn43 the space and btn46 the line
        // break.
        assertEquals("\uD803\uDC13:\u2E31\u2E2E \n", type(orkhon, R.id.editText,
                R.id.btn1, R.id.btn44, R.id.btn45, R.id.btn47, R.id.btn43, R.id.btn46));
        Yenisey yenisey = start(Yenisey.class, null);
        // On the second keyboard the same punctuation keys sit one id lower; for example, btn43_2
        // types the colon and btn45_2 the line break.
        assertEquals("\uD803\uDC12:\u2E31\u2E2E \n", type(yenisey, R.id.editText2,
                R.id.btn1_2, R.id.btn43_2, R.id.btn44_2, R.id.btn46_2, R.id.btn42_2, R.id.btn45_2));
    }

    /** Every other key's label is what it types, and letters are whole surrogate pairs. */
    @Test
    public void everyLetterKeyTypesItsLabel() {
        Activity[] keyboards = {start(Orkhon.class, null), start(Yenisey.class, null)};
        int[] fields = {R.id.editText, R.id.editText2};
        // These keys are excluded because their label is not what they type: backspace, switch,
        // space and line break, in matching order on both keyboards.
        int[][] special = {{R.id.btn29, R.id.btn42, R.id.btn43, R.id.btn46},
                {R.id.btn28_2, R.id.btn41_2, R.id.btn42_2, R.id.btn45_2}};
        for (int k = 0; k < 2; k++) {
            EditText field = keyboards[k].findViewById(fields[k]);
            int letters = 0;
            // Keys are collected from the field's parent, so any key outside that view tree is not
            // checked.
            for (Button key : buttons((ViewGroup) field.getParent())) {
                if (Arrays.stream(special[k]).anyMatch(id -> id == key.getId())) continue;
                // Cleared before each click so the comparison sees only this key's output.
                field.setText("");
                key.performClick();
                assertEquals(key.getText().toString(), field.getText().toString());
                // A key counts as a letter when the first and last chars of its label form a
                // surrogate pair. A one-char label such as a colon can't qualify, since one char
                // is never both halves.
                if (Character.isSurrogatePair(key.getText().charAt(0), key.getText().charAt(key.length() - 1))) letters++;
            }
            // Expected letter keys: 38 on the first keyboard, 35 on the second.
            assertEquals(k == 0 ? 38 : 35, letters);
        }
    }

    /**
     * Walks depth-first in child order, gathering Buttons and recursing into nested groups; other
     * views are skipped.
     */
    private static List<Button> buttons(ViewGroup group) {
        List<Button> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Button) found.add((Button) group.getChildAt(i));
            else if (group.getChildAt(i) instanceof ViewGroup) found.addAll(buttons((ViewGroup) group.getChildAt(i)));
        }
        return found;
    }

    @Test
    public void backspaceRemovesAWholeLetterOrOneSymbol() {
        Orkhon orkhon = start(Orkhon.class, null);
        // Two letters followed by backspace drops the whole second pair, two chars, before the
        // symbol is added.
        assertEquals("\uD803\uDC13\u2E31", type(orkhon, R.id.editText, R.id.btn1, R.id.btn1, R.id.btn29, R.id.btn45));
        assertEquals("\uD803\uDC13", type(orkhon, R.id.editText, R.id.btn29));
        // Backspace removes the remaining letter, and a typed colon is removed in one step,
        // leaving the field empty.
        assertEquals("", type(orkhon, R.id.editText, R.id.btn29, R.id.btn44, R.id.btn29));

        Yenisey yenisey = start(Yenisey.class, null);
        assertEquals("\uD803\uDC12\u2E2E", type(yenisey, R.id.editText2, R.id.btn1_2, R.id.btn1_2, R.id.btn28_2, R.id.btn46_2));
        assertEquals("\uD803\uDC12", type(yenisey, R.id.editText2, R.id.btn28_2));
        assertEquals("\uD803\uDC12", type(yenisey, R.id.editText2, R.id.btn44_2, R.id.btn28_2));
        // The final backspace hits an empty field and must leave it empty without failing.
        assertEquals("", type(yenisey, R.id.editText2, R.id.btn28_2, R.id.btn43_2, R.id.btn28_2, R.id.btn28_2));
    }

    @Test
    public void switchKeysOpenTheOtherKeyboardWithTheText() {
        Orkhon orkhon = start(Orkhon.class, null);
        // btn42 is the switch key: it starts the other keyboard and finishes this one.
        type(orkhon, R.id.editText, R.id.btn1, R.id.btn43, R.id.btn42);
        assertTrue(orkhon.isFinishing());
        Intent toYenisey = shadowOf(orkhon).getNextStartedActivity();
        // Starting from the captured intent shows the carried text, and a new letter is appended
        // after it.
        Yenisey yenisey = start(Yenisey.class, toYenisey);
        assertEquals("\uD803\uDC13 \uD803\uDC12", type(yenisey, R.id.editText2, R.id.btn1_2));

        yenisey.findViewById(R.id.btn41_2).performClick();
        assertTrue(yenisey.isFinishing());
        Orkhon back = start(Orkhon.class, shadowOf(yenisey).getNextStartedActivity());
        // No keys are clicked, so this only reads the text carried back from the second keyboard.
        assertEquals("\uD803\uDC13 \uD803\uDC12", type(back, R.id.editText));
    }

    @Test
    public void menuOpensSaveWithTextWidthAndSizeAndAbout() {
        Activity[] keyboards = {start(Orkhon.class, null), start(Yenisey.class, null)};
        int[][] keys = {{R.id.editText, R.id.btn5}, {R.id.editText2, R.id.btn5_2}};
        for (int k = 0; k < 2; k++) {
            Activity keyboard = keyboards[k];
            EditText field = keyboard.findViewById(keys[k][0]);
            // btn5 types a letter, so the text extra is compared against a non-empty field.
            String text = type(keyboard, keys[k][0], keys[k][1]);
            shadowOf(keyboard).clickMenuItem(R.id.save);
            Intent toSave = shadowOf(keyboard).getNextStartedActivity();
            assertEquals(Save.class.getName(), toSave.getComponent().getClassName());
            assertEquals(text, toSave.getStringExtra("Gokturk_Text"));
            // The width is positive only because setup laid out the field. The size extra is the
            // float text size truncated to int.
            assertTrue(field.getWidth() > 0);
            assertEquals(field.getWidth(), toSave.getIntExtra("Gokturk_Text_Width", -1));
            assertEquals((int) field.getTextSize(), toSave.getIntExtra("Gokturk_Text_Size", -1));
            assertTrue(start(Save.class, toSave).img.getWidth() > 0);

            shadowOf(keyboard).clickMenuItem(R.id.about);
            Intent toAbout = shadowOf(keyboard).getNextStartedActivity();
            assertEquals(SaveAbout.class.getName(), toAbout.getComponent().getClassName());
            SaveAbout about = start(SaveAbout.class, toAbout);
            ViewGroup content = about.findViewById(android.R.id.content);
            // The first Button in the about screen's content closes it.
            buttons(content).get(0).performClick();
            assertTrue(about.isFinishing());
        }
    }
}
