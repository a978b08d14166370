/*
 * Runs an on-screen keyboard: onCreate loads a font from the app assets, applies it to one text
 * field and to a grid of buttons, gives each button its label and attaches a click listener to it.
 * Most listeners append a fixed string, usually a surrogate pair, to the end of the field. The
 * others append a space, a colon, a punctuation character or a line break, delete from the end, or
 * pass the text to the Orkhon activity. The field can be prefilled from the "savas" intent extra,
 * and an "EXIT" extra set to true finishes the activity. The options menu sends the text, the
 * field width and the text size to the Save activity, opens SaveAbout, or ends the process.
 */
package com.myapplication;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Yenisey extends AppCompatActivity {

    /**
     * Scratch copy of the field's text. Each append handler overwrites it immediately before
     * building the new text, so no value carries over from one click to the next.
     */
    String tmp = "";
    /**
     * The single text field every button writes into. It is only assigned in onCreate, so it is
     * null until setContentView and findViewById have run.
     */
    EditText ed2;
    /**
     * Space key, kept as a field. Unlike the other buttons it gets no setText or setTypeface call,
     * so its label and font stay as the layout defines them.
     */
    Button btn42_2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yenisey);
        // getExtras() returns null when the launching intent carries no extras, so it is checked
        // before getBoolean. finish() does not return, so the rest of onCreate still runs and all
        // the views are still set up before the activity closes.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("EXIT", false)) {
                finish();
            }
        }

        // The single Typeface shared by the field and every labelled button. If "fonts/yeni.ttf"
        // is missing from the assets, createFromAsset throws and onCreate stops here.
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/yeni.ttf");

        ed2 = findViewById(R.id.editText2);
        ed2.setTypeface(font);
        // Prefills the field when the screen is opened with extras. If the "savas" key is absent,
        // getString gives null.
        if (getIntent().getExtras() != null) {
            ed2.setText(getIntent().getExtras().getString("savas"));
        }


        // Each block looks up a button, sets its label to the same string its listener appends,
        // and applies the font. A key therefore shows the glyph it types, as long as the font
        // covers it.
        Button btn1_2 = findViewById(R.id.btn1_2);
        btn1_2.setText("\uD803\uDC12");
        btn1_2.setTypeface(font);

        Button btn2_2 = findViewById(R.id.btn2_2);
        btn2_2.setText("\uD803\uDC33");
        btn2_2.setTypeface(font);

        Button btn3_2 = findViewById(R.id.btn3_2);
        btn3_2.setText("\uD803\uDC0C");
        btn3_2.setTypeface(font);

        Button btn4_2 = findViewById(R.id.btn4_2);
        btn4_2.setText("\uD803\uDC0A");
        btn4_2.setTypeface(font);

        Button btn5_2 = findViewById(R.id.btn5_2);
        btn5_2.setText("\uD803\uDC08");
        btn5_2.setTypeface(font);

        Button btn6_2 = findViewById(R.id.btn6_2);
        btn6_2.setText("\uD803\uDC04");
        btn6_2.setTypeface(font);

        Button btn7_2 = findViewById(R.id.btn7_2);
        btn7_2.setText("\uD803\uDC05");
        btn7_2.setTypeface(font);

        Button btn8_2 = findViewById(R.id.btn8_2);
        btn8_2.setText("\uD803\uDC02");
        btn8_2.setTypeface(font);

        Button btn9_2 = findViewById(R.id.btn9_2);
        btn9_2.setText("\uD803\uDC01");
        btn9_2.setTypeface(font);

        Button btn11_2 = findViewById(R.id.btn11_2);
        btn11_2.setText("\uD803\uDC25");
        btn11_2.setTypeface(font);

        Button btn12_2 = findViewById(R.id.btn12_2);
        btn12_2.setText("\uD803\uDC1F");
        btn12_2.setTypeface(font);

        Button btn13_2 = findViewById(R.id.btn13_2);
        btn13_2.setText("\uD803\uDC39");
        btn13_2.setTypeface(font);

        Button btn14_2 = findViewById(R.id.btn14_2);
        btn14_2.setText("\uD803\uDC37");
        btn14_2.setTypeface(font);

        Button btn15_2 = findViewById(R.id.btn15_2);
        btn15_2.setText("\uD803\uDC1D");
        btn15_2.setTypeface(font);

        Button btn16_2 = findViewById(R.id.btn16_2);
        btn16_2.setText("\uD803\uDC1B");
        btn16_2.setTypeface(font);

        Button btn17_2 = findViewById(R.id.btn17_2);
        btn17_2.setText("\uD803\uDC35");
        btn17_2.setTypeface(font);

        Button btn18_2 = findViewById(R.id.btn18_2);
        btn18_2.setText("\uD803\uDC10");
        btn18_2.setTypeface(font);

        Button btn19_2 = findViewById(R.id.btn19_2);
        btn19_2.setText("\uD803\uDC0E");
        btn19_2.setTypeface(font);

        Button btn21_2 = findViewById(R.id.btn21_2);
        btn21_2.setText("\uD803\uDC40");
        btn21_2.setTypeface(font);

        Button btn22_2 = findViewById(R.id.btn22_2);
        btn22_2.setText("\uD803\uDC3B");
        btn22_2.setTypeface(font);

        Button btn23_2 = findViewById(R.id.btn23_2);
        btn23_2.setText("\uD803\uDC27");
        btn23_2.setTypeface(font);

        Button btn24_2 = findViewById(R.id.btn24_2);
        btn24_2.setText("\uD803\uDC29");
        btn24_2.setTypeface(font);

        Button btn25_2 = findViewById(R.id.btn25_2);
        btn25_2.setText("\uD803\uDC2B");
        btn25_2.setTypeface(font);

        Button btn26_2 = findViewById(R.id.btn26_2);
        btn26_2.setText("\uD803\uDC2E");
        btn26_2.setTypeface(font);

        // Backspace key. Its listener is the one inside the try block below.
        Button btn28_2 = findViewById(R.id.btn28_2);
        btn28_2.setText("←");
        btn28_2.setTypeface(font);

        Button btn31_2 = findViewById(R.id.btn31_2);
        btn31_2.setText("\uD803\uDC47");
        btn31_2.setTypeface(font);

        Button btn32_2 = findViewById(R.id.btn32_2);
        btn32_2.setText("\uD803\uDC3F");
        btn32_2.setTypeface(font);

        Button btn33_2 = findViewById(R.id.btn33_2);
        btn33_2.setText("\uD803\uDC30");
        btn33_2.setTypeface(font);

        Button btn34_2 = findViewById(R.id.btn34_2);
        btn34_2.setText("\uD803\uDC15");
        btn34_2.setTypeface(font);

        Button btn35_2 = findViewById(R.id.btn35_2);
        btn35_2.setText("\uD803\uDC19");
        btn35_2.setTypeface(font);

        Button btn36_2 = findViewById(R.id.btn36_2);
        btn36_2.setText("\uD803\uDC17");
        btn36_2.setTypeface(font);

        Button btn37_2 = findViewById(R.id.btn37_2);
        btn37_2.setText("\uD803\uDC46");
        btn37_2.setTypeface(font);

        Button btn38_2 = findViewById(R.id.btn38_2);
        btn38_2.setText("\uD803\uDC42");
        btn38_2.setTypeface(font);

        Button btn39_2 = findViewById(R.id.btn39_2);
        btn39_2.setText("\uD803\uDC44");
        btn39_2.setTypeface(font);

        Button btn41_2 = findViewById(R.id.btn41_2);
        btn41_2.setText("\uD803\uDC06");
        btn41_2.setTypeface(font);

        font.isItalic();

        btn42_2 = findViewById(R.id.btn42_2);

        Button btn43_2 = findViewById(R.id.btn43_2);
        btn43_2.setText(":");
        btn43_2.setTypeface(font);

        Button btn44_2 = findViewById(R.id.btn44_2);
        btn44_2.setText("\u2E31");
        btn44_2.setTypeface(font);

        Button btn45_2 = findViewById(R.id.btn45_2);
        // Enter key. Its listener appends the platform line separator instead of this arrow.
        btn45_2.setText("↲");
        btn45_2.setTypeface(font);

        Button btn228_2 = findViewById(R.id.btn228_2);
        btn228_2.setText("\uD803\uDC2C");
        btn228_2.setTypeface(font);

        Button btn445_2 = findViewById(R.id.btn445_2);
        btn445_2.setText("\uD803\uDC48");
        btn445_2.setTypeface(font);

        Button btn46_2 = findViewById(R.id.btn46_2);
        btn46_2.setText("\u2E2E");
        btn46_2.setTypeface(font);



        // Every append listener follows the same three steps: read the current text, set the text
        // to that value plus the key's string, then move the cursor to the end. Text is always
        // added at the end, wherever the user put the cursor. setText resets the cursor, so
        // without setSelection the next view of the field would not sit after the new character.
        btn1_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The full text is rebuilt on every click. An append therefore costs time in
                // proportion to the current length, and any spans in the Editable are replaced by
                // plain text.
                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC12");
                // getText() is read again after setText so the cursor uses the new length. For a
                // letter the length grows by 2 chars, because the appended string is a surrogate
                // pair.
                ed2.setSelection(ed2.getText().length());
            }
        });


        btn2_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC33");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn3_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC0C");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn4_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC0A");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn5_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC08");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn228_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC2C");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn6_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC04");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn7_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC05");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn8_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC02");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn9_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC01");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn11_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC25");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn12_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC1F");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn13_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC39");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn14_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC37");
                ed2.setSelection(ed2.getText().length());
            }
        });


        btn15_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC1D");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn16_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC1B");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn17_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC35");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn18_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC10");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn19_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC0E");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn21_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC40");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn22_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC3B");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn23_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC27");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn24_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC29");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn25_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC2B");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn26_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC2E");
                ed2.setSelection(ed2.getText().length());
            }
        });

        // The try block wraps only the registration of the listener. The deletions done inside
        // onClick run later, at click time, outside this block.
        try {
            btn28_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The deletion works on the UTF-16 length of the string, not on code points.
                    // This is why the separator test below decides between removing 1 char and
                    // removing 2.
                    String str = ed2.getText().toString();

                    // Separators are one char long; the script letters are surrogate pairs
                    if (str.length() > 1) {
                        // The one-char cases are newline, space, colon, "∙", "\u2E31" and
                        // "\u2E2E". Any other last char is taken to be the low half of a
                        // surrogate pair, so two chars go.
                        // Example: a letter (2 chars) followed by " " has length 3; the space
                        // matches and the length drops to 2.
                        if (str.substring(str.length() - 1, str.length()).equals("\n") || str.substring(str.length() - 1, str.length()).equals(" ") || str.substring(str.length() - 1, str.length()).equals(":") || str.substring(str.length() - 1, str.length()).equals("∙") || str.substring(str.length() - 1, str.length()).equals("\u2E31") || str.substring(str.length() - 1, str.length()).equals("\u2E2E")) {
                            ed2.setText(str.substring(0, str.length() - 1));
                            ed2.setSelection(ed2.getText().length());
                        } else {
                            ed2.setText(str.substring(0, str.length() - 2));
                            ed2.setSelection(ed2.getText().length());
                        }
                    } else if (str.length() <= 1) {
                        ed2.setText("");
                        ed2.setSelection(ed2.getText().length());

                    }


                }
            });
        }
        catch(Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), "Text is empty ", Toast.LENGTH_LONG);
            toast.show();
        }

        btn31_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC47");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn32_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC3F");
                ed2.setSelection(ed2.getText().length());

            }
        });


        btn33_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC30");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn34_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC15");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn35_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC19");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn36_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC17");
                ed2.setSelection(ed2.getText().length());

            }
        });


        btn37_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC46");
                ed2.setSelection(ed2.getText().length());
            }
        });

        btn38_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC42");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn39_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC44");
                ed2.setSelection(ed2.getText().length());

            }
        });

        btn41_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // kendi ekranimizi belirtiyoruz
                Intent sonraki = new Intent(Yenisey.this, Orkhon.class);
                // The current text travels to Orkhon under the "isim" key. Here it is read from
                // the field itself and not from tmp, so it always matches what is on screen.
                sonraki.putExtra("isim", ed2.getText().toString());
                startActivity(sonraki);
                // Finishing this activity right after startActivity removes it from the back
                // stack, so Back from Orkhon does not return to this instance.
                finish();

            }
        });

        btn42_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String str = ed2.getText().toString();

                // The space is one of the one-char separators the backspace handler recognises, so
                // a single backspace removes it.
                ed2.setText(str + " ");
                ed2.setSelection(ed2.getText().length());

            }
        });


        // The colon is also on the backspace handler's one-char list.
        btn43_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + ":");
                ed2.setSelection(ed2.getText().length());

            }
        });

        // This character and the one appended by btn46_2 are single UTF-16 chars, which is why the
        // backspace handler lists them explicitly. Without that, a backspace would remove 2 chars
        // and also eat the char before them.
        btn44_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\u2E31");
                ed2.setSelection(ed2.getText().length());
            }
        });


        btn46_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\u2E2E");
                ed2.setSelection(ed2.getText().length());
            }
        });


        btn45_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // This key appends through append() instead of rebuilding the text with setText.
                // On Android the line.separator property is "\n", the newline that the backspace
                // handler removes as a single char.
                ed2.append(System.getProperty("line.separator"));
                Editable etext = ed2.getText();
                // Moves the cursor to the end of the Editable directly, which has the same effect
                // as ed2.setSelection(length) in the other handlers.
                android.text.Selection.setSelection(etext, etext.length());
            }
        });

        // This listener is attached last, but it behaves like the other letter keys: the order of
        // registration has no effect on what a click does.
        btn445_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                tmp = ed2.getText().toString();
                ed2.setText(tmp + "\uD803\uDC48");
                ed2.setSelection(ed2.getText().length());
            }
        });
    }




    /**
     * Returning true makes the menu inflated from menu_main visible. The save, about and exit
     * items handled below come from that menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Every branch returns true, including default. Any item, even one not listed here, is
     * reported as handled and is not passed to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.save:
                // The Bundle carries three values. The text is sent as a String. The field width
                // is in pixels from getWidth(), which is 0 if the view has not been laid out yet.
                // The text size is also in pixels, and the int cast drops the fraction, so 42.75
                // px becomes 42.
                Bundle paket = new Bundle();
                paket.putString("Gokturk_Text",ed2.getText().toString());
                paket.putInt("Gokturk_Text_Width",ed2.getWidth());
                paket.putInt("Gokturk_Text_Size", (int)ed2.getTextSize());

                Intent saveIntent = new Intent(this, Save.class);
                saveIntent.putExtras(paket);
                // The Save activity is started on top of this one, and this one is not finished,
                // so the keyboard screen and its text are still there when Save closes.
                startActivity(saveIntent);
                return true;
            case R.id.about:

                // Opens SaveAbout with no extras. As with Save, this screen stays in place
                // underneath it.
                Intent k = new Intent(this, SaveAbout.class);
                startActivity(k);
                return true;

            case R.id.exit:

                // System.exit(0) ends the whole process, not just this activity, so the return on
                // the next line is never reached.
                System.exit(0);
                return true;

            // For any other item id, true is returned without doing anything.
            default:
                return true;
        }
    }
}
