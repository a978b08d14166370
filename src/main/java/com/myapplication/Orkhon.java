/*
 * Provides an on-screen keyboard whose buttons append characters from a bundled font to one
 * EditText, then hands the finished text to other activities. onCreate loads the font once and
 * applies it to the field and to each labelled button. It then attaches one click listener per
 * button. Letter keys append a two-char surrogate pair, the space and punctuation keys append one
 * char, one key inserts a line break and one key deletes from the end. The field ed is the state
 * that every listener reads and rewrites. The options menu opens an about screen, ends the
 * process, or packs the text and the field's size into extras for a save screen.
 */
package com.myapplication;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Orkhon extends AppCompatActivity {
    /**
     * The text field that every key writes into. It is assigned in onCreate before any listener is
     * attached, so listeners use it without a null check.
     */
    EditText ed;
    /**
     * Scratch copy of the field's text, overwritten at the start of each typing click. It carries
     * no meaning from one click to the next, and the backspace and space keys use their own local
     * copy instead.
     */
    String tmp = "";

    /**
     * Kept as a field, while the other buttons are locals of onCreate; its label is never set in
     * code.
     */
    Button btn43;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_orkhon);

        //Exit
        if (getIntent().getExtras() != null) {
            // An EXIT extra set to true closes this instance. finish() only marks the activity to
            // close, so the rest of onCreate, including all listener setup, still runs for it.
            if (getIntent().getExtras().getBoolean("EXIT", false)) {
                finish();
            }
        }

        // A single Typeface object is shared by the field and all buttons. The file has to exist
        // at this path under the app's assets for the screen to start.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/yeni.ttf");

        ed = findViewById(R.id.editText);
        ed.setTypeface(font);
        try {
            // Prefills the field with the "isim" extra. When the activity was started without
            // extras, getExtras() returns null and this call throws; the empty catch then leaves
            // the field with whatever the layout gives it.
            ed.setText(getIntent().getExtras().getString("isim"));
        } catch (Exception e) {

        }

        // Each letter key gets its label and the shared font here, and its listener further down
        // appends the same escape string. A label and its listener have to be changed together, or
        // the key would show one letter and type another. Each of these escapes is a high and a
        // low surrogate: one code point but two Java chars, which the backspace key relies on.
        Button btn1 = findViewById(R.id.btn1);
        btn1.setText("\uD803\uDC13");
        btn1.setTypeface(font);

        Button btn2 = findViewById(R.id.btn2);
        btn2.setText("\uD803\uDC11");
        btn2.setTypeface(font);

        Button btn3 = findViewById(R.id.btn3);
        btn3.setText("\uD803\uDC31");
        btn3.setTypeface(font);

        Button btn4 = findViewById(R.id.btn4);
        btn4.setText("\uD803\uDC32");
        btn4.setTypeface(font);

        Button btn5 = findViewById(R.id.btn5);
        btn5.setText("\uD803\uDC0B");
        btn5.setTypeface(font);

        Button btn6 = findViewById(R.id.btn6);
        btn6.setText("\uD803\uDC09");
        btn6.setTypeface(font);

        Button btn7 = findViewById(R.id.btn7);
        btn7.setText("\uD803\uDC07");
        btn7.setTypeface(font);

        Button btn8 = findViewById(R.id.btn8);
        btn8.setText("\uD803\uDC06");
        btn8.setTypeface(font);

        Button btn9 = findViewById(R.id.btn9);
        btn9.setText("\uD803\uDC03");
        btn9.setTypeface(font);

        Button btn10 = findViewById(R.id.btn10);
        btn10.setText("\uD803\uDC00");
        btn10.setTypeface(font);

        Button btn11 = findViewById(R.id.btn11);
        btn11.setText("\uD803\uDC21");
        btn11.setTypeface(font);

        Button btn12 = findViewById(R.id.btn12);
        btn12.setText("\uD803\uDC20");
        btn12.setTypeface(font);

        Button btn13 = findViewById(R.id.btn13);
        btn13.setText("\uD803\uDC1E");
        btn13.setTypeface(font);

        Button btn14 = findViewById(R.id.btn14);
        btn14.setText("\uD803\uDC38");
        btn14.setTypeface(font);

        Button btn15 = findViewById(R.id.btn15);
        btn15.setText("\uD803\uDC36");
        btn15.setTypeface(font);

        Button btn16 = findViewById(R.id.btn16);
        btn16.setText("\uD803\uDC1C");
        btn16.setTypeface(font);

        Button btn17 = findViewById(R.id.btn17);
        btn17.setText("\uD803\uDC1A");
        btn17.setTypeface(font);

        Button btn18 = findViewById(R.id.btn18);
        btn18.setText("\uD803\uDC34");
        btn18.setTypeface(font);

        Button btn19 = findViewById(R.id.btn19);
        btn19.setText("\uD803\uDC0F");
        btn19.setTypeface(font);

        Button btn20 = findViewById(R.id.btn20);
        btn20.setText("\uD803\uDC0D");
        btn20.setTypeface(font);

        Button btn21 = findViewById(R.id.btn21);
        btn21.setText("\uD803\uDC3C");
        btn21.setTypeface(font);

        Button btn22 = findViewById(R.id.btn22);
        btn22.setText("\uD803\uDC3A");
        btn22.setTypeface(font);

        Button btn23 = findViewById(R.id.btn23);
        btn23.setText("\uD803\uDC28");
        btn23.setTypeface(font);

        Button btn24 = findViewById(R.id.btn24);
        btn24.setText("\uD803\uDC2A");
        btn24.setTypeface(font);

        Button btn25 = findViewById(R.id.btn25);
        btn25.setText("\uD803\uDC2D");
        btn25.setTypeface(font);

        Button btn26 = findViewById(R.id.btn26);
        btn26.setText("\uD803\uDC24");
        btn26.setTypeface(font);

        Button btn27 = findViewById(R.id.btn27);
        btn27.setText("\uD803\uDC23");
        btn27.setTypeface(font);

        Button btn28 = findViewById(R.id.btn28);
        btn28.setText("\uD803\uDC22");
        btn28.setTypeface(font);

        Button btn29 = findViewById(R.id.btn29);
        // This label is a single char, and btn29 is wired as the backspace key below rather than
        // as a letter.
        btn29.setText("\u2190");
        btn29.setTypeface(font);

        // Letter keys continue here with the same label-and-font setup; their listeners are
        // attached after the backspace block.
        Button btn31 = findViewById(R.id.btn31);
        btn31.setText("\uD803\uDC18");
        btn31.setTypeface(font);

        Button btn32 = findViewById(R.id.btn32);
        btn32.setText("\uD803\uDC16");
        btn32.setTypeface(font);

        Button btn33 = findViewById(R.id.btn33);
        btn33.setText("\uD803\uDC45");
        btn33.setTypeface(font);


        Button btn34 = findViewById(R.id.btn34);
        btn34.setText("\uD803\uDC43");
        btn34.setTypeface(font);

        Button btn35 = findViewById(R.id.btn35);
        btn35.setText("\uD803\uDC41");
        btn35.setTypeface(font);

        Button btn36 = findViewById(R.id.btn36);
        btn36.setText("\uD803\uDC3E");
        btn36.setTypeface(font);

        Button btn37 = findViewById(R.id.btn37);
        btn37.setText("\uD803\uDC3D");
        btn37.setTypeface(font);

        Button btn38 = findViewById(R.id.btn38);
        btn38.setText("\uD803\uDC2F");
        btn38.setTypeface(font);

        Button btn39 = findViewById(R.id.btn39);
        btn39.setText("\uD803\uDC26");
        btn39.setTypeface(font);

        Button btn40 = findViewById(R.id.btn40);
        btn40.setText("\uD803\uDC14");
        btn40.setTypeface(font);



        // Labelled like a letter, but its listener types nothing; it forwards the current text to
        // another screen.
        Button btn42 = findViewById(R.id.btn42);
        btn42.setText("\uD803\uDC19");
        btn42.setTypeface(font);

        font.isItalic();


        // Only the view is fetched. No label or typeface is set in code, so the button keeps what
        // the layout defines, and its listener adds a plain space.
        btn43 = findViewById(R.id.btn43);

        // btn44, btn45 and btn47 append exactly the one char shown on their labels. Those same
        // chars appear in the backspace key's one-char list, so each is deleted with a single
        // press.
        Button btn44 = findViewById(R.id.btn44);
        btn44.setText(":");
        btn44.setTypeface(font);
        Button btn45 = findViewById(R.id.btn45);

        btn45.setText("\u2E31");
        btn45.setTypeface(font);
        // Shows a one-char symbol but does not type it. Its listener inserts the system line
        // separator instead.
        Button btn46 = findViewById(R.id.btn46);
        btn46.setText("\u21b2");
        btn46.setTypeface(font);
        Button btn47 = findViewById(R.id.btn47);
        btn47.setText("\u2E2E");
        btn47.setTypeface(font);

        // Every typing listener takes the same three steps: copy the current text into tmp,
        // replace the whole text with tmp plus one symbol, then put the cursor at the end. Where
        // the cursor was before the click is ignored, so symbols are always added at the end of
        // the text, never in the middle.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                // Worked example: with the field holding "a", tmp is "a" and the new text has
                // length 3, one char plus the two-char surrogate pair.
                ed.setText(tmp + "\uD803\uDC13");
                // setText leaves the cursor at the start of the new text. Moving it to the end,
                // index 3 in the example, keeps typing from the system keyboard going after the
                // new letter.
                ed.setSelection(ed.getText().length());

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC11");
                ed.setSelection(ed.getText().length());
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC31");
                ed.setSelection(ed.getText().length());
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC32");
                ed.setSelection(ed.getText().length());
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();

                ed.setText(tmp + "\uD803\uDC0B");
                ed.setSelection(ed.getText().length());
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();

                ed.setText(tmp + "\uD803\uDC09");
                ed.setSelection(ed.getText().length());
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();

                ed.setText(tmp + "\uD803\uDC07");
                ed.setSelection(ed.getText().length());
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC06");
                ed.setSelection(ed.getText().length());
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC03");
                ed.setSelection(ed.getText().length());
            }
        });
        btn10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC00");
                ed.setSelection(ed.getText().length());
            }
        });
        btn11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();

                ed.setText(tmp + "\uD803\uDC21");
                ed.setSelection(ed.getText().length());
            }
        });
        btn12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC20");
                ed.setSelection(ed.getText().length());
            }
        });
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();

                ed.setText(tmp + "\uD803\uDC1E");
                ed.setSelection(ed.getText().length());
            }
        });
        btn14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC38");
                ed.setSelection(ed.getText().length());
            }
        });
        btn15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC36");
                ed.setSelection(ed.getText().length());
            }
        });
        btn16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC1C");
                ed.setSelection(ed.getText().length());
            }
        });
        btn17.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC1A");
                ed.setSelection(ed.getText().length());
            }
        });
        btn18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC34");
                ed.setSelection(ed.getText().length());
            }
        });
        btn19.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC0F");
                ed.setSelection(ed.getText().length());
            }
        });
        btn20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC0D");
                ed.setSelection(ed.getText().length());
            }
        });
        btn21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC3C");
                ed.setSelection(ed.getText().length());
            }
        });
        btn22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC3A");
                ed.setSelection(ed.getText().length());

            }
        });
        btn23.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC28");
                ed.setSelection(ed.getText().length());
            }
        });
        btn24.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC2A");
                ed.setSelection(ed.getText().length());
            }
        });
        btn25.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC2D");
                ed.setSelection(ed.getText().length());
            }
        });
        btn26.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC24");
                ed.setSelection(ed.getText().length());
            }
        });
        btn27.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC23");
                ed.setSelection(ed.getText().length());
            }
        });
        btn28.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC22");
                ed.setSelection(ed.getText().length());
            }
        });

        //Backspace // Start
        // Orkhon letters are surrogate pairs, so they take two chars; the other symbols take one
        try {
            btn29.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the text fresh on each press rather than relying on tmp, which may be
                    // stale if the user typed with the system keyboard.
                    String s = ed.getText().toString();
                    if (s.length() > 1) {
                        // The last char decides how much to delete. If it is a newline, a space, a
                        // colon or one of the three listed single-char marks, exactly one char is
                        // removed. Any other last char is taken to be the low half of a surrogate
                        // pair, and two chars are removed. Example: "ab:" (length 3) becomes "ab",
                        // and "a" followed by one letter key (length 3) goes back to "a".
                        if (s.substring(s.length() - 1, s.length()).equals("\n") || s.substring(s.length() - 1, s.length()).equals(" ") || s.substring(s.length() - 1, s.length()).equals(":") || s.substring(s.length() - 1, s.length()).equals("\u2219") || s.substring(s.length() - 1, s.length()).equals("\u2E31") || s.substring(s.length() - 1, s.length()).equals("\u2E2E")) {
                            ed.setText(s.substring(0, s.length() - 1));
                            ed.setSelection(ed.getText().length());
                        } else {
                            // Length is at least 2 in this branch, so the end index is never
                            // negative. A two-char text holding one letter becomes empty.
                            ed.setText(s.substring(0, s.length() - 2));
                            // As with typing, setText moves the cursor to the start, so it is put
                            // back at the end after each deletion.
                            ed.setSelection(ed.getText().length());
                        }
                    } else if (s.length() <= 1) {
                        ed.setText("");
                        ed.setSelection(ed.getText().length());
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if attaching the listener throws; the message text is not tied to the
            // field's contents at that moment.
            Toast.makeText(getApplicationContext(), "Text is empty ", Toast.LENGTH_LONG).show();
        }

        //Backspace // End
        btn31.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();

                // Same append pattern as btn1; this one-code-point letter adds two chars to the
                // length.
                ed.setText(tmp + "\uD803\uDC18");
                ed.setSelection(ed.getText().length());
            }
        });
        btn32.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC16");
                ed.setSelection(ed.getText().length());
            }
        });
        btn33.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC45");
                ed.setSelection(ed.getText().length());
            }
        });
        btn34.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC43");
                ed.setSelection(ed.getText().length());
            }
        });
        btn35.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC41");
                ed.setSelection(ed.getText().length());
            }
        });
        btn36.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC3E");
                ed.setSelection(ed.getText().length());
            }
        });
        btn37.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC3D");
                ed.setSelection(ed.getText().length());
            }
        });
        btn38.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC2F");
                ed.setSelection(ed.getText().length());
            }
        });
        btn39.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC26");
                ed.setSelection(ed.getText().length());
            }
        });
        btn40.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                ed.setText(tmp + "\uD803\uDC14");
                ed.setSelection(ed.getText().length());
            }
        });

        btn42.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Takes the text at the moment of the press, including any characters typed with
                // the system keyboard.
                String s = ed.getText().toString();
                Intent intent = new Intent(Orkhon.this, Yenisey.class);
                // The text travels to Yenisey under the key "savas". Whatever reads it there has
                // to use this exact key.
                intent.putExtra("savas", s);
                startActivity(intent);
                // The screen finishes right after starting Yenisey, so pressing back there does
                // not return to this instance, and the typed text survives only in the extra.
                finish();

            }
        });
//Kelime arası boşluk ekleme // Start
        btn43.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses a local copy instead of tmp; the effect on the field is the same.
                String s = ed.getText().toString();
                // A space is one char and is in the backspace key's one-char list, so a single
                // press removes it.
                ed.setText(s + " ");
                ed.setSelection(ed.getText().length());

            }
        });
//Kelime arası boşluk ekleme // End

        //  Noktalama işareti İkinci Nokta
        btn44.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                // The colon is appended as plain ASCII, matching the ":" check in the backspace
                // handler.
                ed.setText(tmp + ":");
                ed.setSelection(ed.getText().length());

            }
        });

        btn45.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tmp = ed.getText().toString();
                // Appends the same single char shown on btn45's label. The backspace list holds
                // this exact escape, so the two strings have to stay identical.
                ed.setText(tmp + "\u2E31");
                ed.setSelection(ed.getText().length());

            }
        });
        btn47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmp = ed.getText().toString();
                // Appends btn47's one-char mark, which is likewise matched one-for-one in the
                // backspace list.
                ed.setText(tmp + "\u2E2E");
                ed.setSelection(ed.getText().length());
            }
        });


        btn46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other keys, this one uses append instead of rebuilding the whole text
                // with setText. On Android the line separator is "\n", which is the newline the
                // backspace handler removes as one char.
                ed.append(System.getProperty("line.separator"));
                Editable s = ed.getText();
                // The cursor is placed after the inserted line break on the field's Editable
                // directly, so the next key press continues on the new line.
                Selection.setSelection(s, s.length());
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base call runs first so any items it adds stay in the menu.
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // No default case: an id not listed here falls through the switch, and the method still
        // returns true.
        int id = item.getItemId();
        switch (id) {
            case R.id.about:
                // Opens the about screen on top of this one; this screen and its text stay in
                // place underneath.
                Intent i = new Intent(Orkhon.this, SaveAbout.class);
                startActivity(i);
                break;
            case R.id.exit:
                // Ends the whole process immediately rather than finishing this activity, so
                // lifecycle callbacks such as onDestroy do not run and the typed text is not kept.
                System.exit(0);
                break;
            case R.id.save:
                // The save screen gets three values: the raw text, the field's current width in
                // pixels, and its text size in pixels cut to an int by the cast. For example,
                // 42.7f becomes 42. The receiving side has to read the same three key names.
                Bundle bundle = new Bundle();
                bundle.putString("Gokturk_Text", ed.getText().toString());
                bundle.putInt("Gokturk_Text_Width", ed.getWidth());
                bundle.putInt("Gokturk_Text_Size", (int) ed.getTextSize());
                Intent saveIntent = new Intent(Orkhon.this, Save.class);
                saveIntent.putExtras(bundle);
                // This screen stays open under the save screen, so the text is still there when
                // the user comes back.
                startActivity(saveIntent);
                break;
        }

        // Every selected item, including an unknown id, is reported as handled, so no other
        // handler is given the event.
        return true;

    }

}
