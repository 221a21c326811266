/*
 * Lets the user type a vehicle licence plate on an in-app key grid and submit it to bind the car
 * to their account. onCreate styles the status bar, binds the views and fills the grid with
 * province keys. Taps on a key's button go to the listener set in KeyboardAdapter.getView, which
 * fills car_num through car_num7 slot by slot, tracks the plate in carnum_head, carnum_shouzi and
 * carnum, and swaps the grid to letters and digits. The tv_ok click checks those three strings and
 * opens a confirmation dialog; on confirm, add_my_car sends them through HttpHelperUser and, on
 * success, sets WuYeMyCarActivity.is_restart and closes the screen.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FragmentActivity directly, so getLayoutId, initView and initData are plain methods
 * called from onCreate rather than overrides of a base class.
 */
public class WuYeAddMyCarActivity extends FragmentActivity {
    //控件绑定
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Panel holding the custom keyboard; ok_btn hides it, and tapping any plate slot or nocar
     * shows it again.
     */
    @BindView(R.id.bottom_key)
    LinearLayout bottom_key;
    /**
     * Ten-column key grid; its adapter is replaced each time the keys switch between the province
     * set and the letter-digit set.
     */
    @BindView(R.id.grid_keyboard)
    GridView grid_keyboard;
    /**
     * First plate slot, holding the province character that is also kept in carnum_head.
     */
    @BindView(R.id.car_num)
    EditText car_num;
    /**
     * Second slot, holding the character kept in carnum_shouzi.
     */
    @BindView(R.id.car_num1)
    EditText car_num1;
    /**
     * car_num2 to car_num7 hold carnum's characters in order, one per slot, so carnum's length
     * tells the key listener which slot comes next.
     */
    @BindView(R.id.car_num2)
    EditText car_num2;
    @BindView(R.id.car_num3)
    EditText car_num3;
    @BindView(R.id.car_num4)
    EditText car_num4;
    @BindView(R.id.car_num5)
    EditText car_num5;
    @BindView(R.id.car_num6)
    EditText car_num6;
    /**
     * Eighth slot, filled only when carnum already has five characters; filling it hides
     * add_line_car and repaints xinnengyuan.
     */
    @BindView(R.id.car_num7)
    EditText car_num7;
    @BindView(R.id.add_line_car)
    LinearLayout add_line_car;
    /**
     * Its background becomes backgroud_hui_radius8 when the eighth slot is filled and goes back to
     * new_carnum when that character is deleted.
     */
    @BindView(R.id.xinnengyuan)
    RelativeLayout xinnengyuan;
    
    /**
     * Confirmation dialog built by initToStoreDialog; it is held in a field so the dialog's own
     * button listeners can dismiss it.
     */
    private Dialog dialogs;
    // 按钮数据列表
    List<KeyItem> keyItems = new ArrayList<>();


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu;
    }


    protected void initView() {
    }


    /**
     * Must run after ButterKnife.bind, because setupKeyboard uses grid_keyboard; the key listener
     * also calls it after the province is deleted to bring the province keys back.
     */
    protected void initData() {
        //加载车牌号数据
        initKeyboardData();
        setupKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat up, lets the content draw behind the status bar; from M the bar is also made
        // transparent.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            // Reads the flags already set and ORs in the light-status-bar flag, so LAYOUT_STABLE
            // and LAYOUT_FULLSCREEN set above are kept.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Content is set only after the window feature and the UI flags, because Android rejects
        // requestWindowFeature once content exists; bind then needs this layout's views to fill
        // the @BindView fields.
        setContentView(R.layout.activity_wy_add_car);
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, WuYeAddMyCarActivity.this);

    }

    /**
     * Plate state shared by the key listener, the backspace logic and the tv_ok check: carnum_head
     * stays empty until a province key is pressed, carnum_shouzi until the next key, and carnum
     * then grows from zero to six characters.
     */
    String carnum_head = "";//车牌号省份简称
    String carnum_shouzi = "";//车牌号首字母
    String carnum = "";                //车牌号

    /**
     * A tap on any plate slot only shows the keyboard; typed characters go to the next empty slot
     * according to the three plate strings, whichever field was tapped.
     */
    @OnClick({R.id.tv_ok, R.id.back_title, R.id.car_num, R.id.nocar, R.id.car_num1, R.id.car_num2, R.id.car_num3, R.id.car_num4, R.id.car_num5, R.id.car_num6
            , R.id.car_num7,R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Submit needs a province, a letter and at least five more characters; e.g. 京 A
                // 12345 gives carnum "12345", length 5, which passes, while 京 A 1234 gives length
                // 4 and only shows the toast.
                if (carnum_head.equals("")) {
                    AllUtil.SetToast(WuYeAddMyCarActivity.this, "请填写正确车牌号", 0);
                    return;
                }
                if (carnum_shouzi.equals("")) {
                    AllUtil.SetToast(WuYeAddMyCarActivity.this, "请填写正确车牌号", 0);
                    return;
                }
                if (carnum.length() < 5) {
                    AllUtil.SetToast(WuYeAddMyCarActivity.this, "请填写正确车牌号", 0);
                    return;
                }
                // The title is empty and the prompt fixed; the plate values are passed in, but the
                // confirm button reads the fields again when tapped.
                initToStoreDialog("", "是否绑定该车牌", carnum_head, carnum_shouzi, carnum);
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.car_num:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.nocar:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num1:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num2:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num3:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num4:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num5:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num6:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            case R.id.car_num7:
                bottom_key.setVisibility(View.VISIBLE);
                break;
            // Hides the keyboard panel and leaves the plate contents as they are.
            case R.id.ok_btn:
                bottom_key.setVisibility(View.GONE);
                break;
        }
    }

    //切换英文键盘
    public void yinwen() {
        // Rebuilds keyItems with the letter-digit set and installs a new adapter; the key listener
        // calls it while a province is present, so the grid then offers letters and digits.
        initKeyboardData1();
        setupKeyboard();
    }


    //初始化车牌号键盘数据
    private void initKeyboardData() {
        // Clears the list first, so a repeated call after the province is deleted does not add a
        // second set. The 34 province keys, five blank keys and backspace make 40 entries, four
        // full rows of the ten-column grid.
        keyItems.clear();
        keyItems.add(new KeyItem("京", 20140));
        keyItems.add(new KeyItem("沪", 27818));
        keyItems.add(new KeyItem("粤", 31908));
        keyItems.add(new KeyItem("津", 27941));
        keyItems.add(new KeyItem("冀", 20864));
        keyItems.add(new KeyItem("晋", 26187));
        keyItems.add(new KeyItem("蒙", 33945));
        keyItems.add(new KeyItem("辽", 36797));
        keyItems.add(new KeyItem("吉", 21513));
        keyItems.add(new KeyItem("黑", 40657));
        keyItems.add(new KeyItem("苏", 33487));
        keyItems.add(new KeyItem("浙", 27993));
        keyItems.add(new KeyItem("皖", 30358));
        keyItems.add(new KeyItem("闽", 38397));
        keyItems.add(new KeyItem("赣", 36195));
        keyItems.add(new KeyItem("鲁", 40065));
        keyItems.add(new KeyItem("豫", 35947));
        keyItems.add(new KeyItem("鄂", 37122));
        keyItems.add(new KeyItem("湘", 28248));
        keyItems.add(new KeyItem("桂", 26690));
        keyItems.add(new KeyItem("琼", 29756));
        keyItems.add(new KeyItem("渝", 28189));
        keyItems.add(new KeyItem("川", 24029));
        keyItems.add(new KeyItem("贵", 36149));
        keyItems.add(new KeyItem("云", 20113));
        keyItems.add(new KeyItem("藏", 34255));
        keyItems.add(new KeyItem("陕", 38485));
        keyItems.add(new KeyItem("甘", 29976));
        keyItems.add(new KeyItem("青", 38738));
        keyItems.add(new KeyItem("宁", 23425));
        keyItems.add(new KeyItem("新", 26032));
        keyItems.add(new KeyItem("港", 28207));
        keyItems.add(new KeyItem("澳", 28595));
        keyItems.add(new KeyItem("台", 21488));
        // A blank label makes getView hide the button, so these cells only pad the last row out to
        // ten.
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("", 48));
        // -1 is the backspace code in handleKeyInput; the adapter's listener instead recognises
        // backspace by its ⌫ label.
        keyItems.add(new KeyItem("⌫", -1));

    }

    //初始化车牌号英文键盘数据
    private void initKeyboardData1() {
        // Same 40-cell shape: ten digits, the 26 letters in QWERTY order, three blank padding
        // cells and backspace in the last cell; each code is what handleKeyInput casts to a char,
        // e.g. Q is 81.
        keyItems.clear();
        keyItems.add(new KeyItem("1", 49));
        keyItems.add(new KeyItem("2", 50));
        keyItems.add(new KeyItem("3", 51));
        keyItems.add(new KeyItem("4", 52));
        keyItems.add(new KeyItem("5", 53));
        keyItems.add(new KeyItem("6", 54));
        keyItems.add(new KeyItem("7", 55));
        keyItems.add(new KeyItem("8", 56));
        keyItems.add(new KeyItem("9", 57));
        keyItems.add(new KeyItem("0", 48));


        keyItems.add(new KeyItem("Q", 81));
        keyItems.add(new KeyItem("W", 87));
        keyItems.add(new KeyItem("E", 69));
        keyItems.add(new KeyItem("R", 82));
        keyItems.add(new KeyItem("T", 84));
        keyItems.add(new KeyItem("Y", 89));
        keyItems.add(new KeyItem("U", 85));
        keyItems.add(new KeyItem("I", 73));
        keyItems.add(new KeyItem("O", 79));
        keyItems.add(new KeyItem("P", 80));
        keyItems.add(new KeyItem("A", 65));
        keyItems.add(new KeyItem("S", 83));
        keyItems.add(new KeyItem("D", 68));
        keyItems.add(new KeyItem("F", 70));
        keyItems.add(new KeyItem("G", 71));
        keyItems.add(new KeyItem("H", 72));
        keyItems.add(new KeyItem("J", 74));
        keyItems.add(new KeyItem("K", 75));
        keyItems.add(new KeyItem("L", 76));
        keyItems.add(new KeyItem("Z", 90));
        keyItems.add(new KeyItem("X", 88));
        keyItems.add(new KeyItem("C", 67));
        keyItems.add(new KeyItem("V", 86));
        keyItems.add(new KeyItem("B", 66));
        keyItems.add(new KeyItem("N", 78));
        keyItems.add(new KeyItem("M", 77));
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("", 48));
        keyItems.add(new KeyItem("⌫", -1));
    }


    // 初始化键盘显示
    private void setupKeyboard() {
        // A new adapter each time makes the grid redraw from the current keyItems; the adapter
        // stores a reference to this same list.
        grid_keyboard.setAdapter(new KeyboardAdapter(this, keyItems));
        grid_keyboard.setNumColumns(10);
        // Item clicks pass the key's code to handleKeyInput, which writes only to car_num; the
        // Button in each cell has its own listener, which runs the slot-by-slot plate logic.
        grid_keyboard.setOnItemClickListener((parent, view, position, id) -> {
            KeyItem item = keyItems.get(position);
            handleKeyInput(item.getCode());
        });
    }

    // 按键处理逻辑
    private void handleKeyInput(int code) {
        // Edits only the first slot, at the cursor position returned by getSelectionStart.
        Editable editable = car_num.getText();
        int cursorPos = car_num.getSelectionStart();
        switch (code) {
            case -10: // 收起键盘
                hideKeyboard();
                break;
            case -1: // 退格
                // Skips the delete at cursor 0 or in an empty field, where cursorPos - 1 would be
                // out of range.
                if (editable != null && editable.length() > 0 && cursorPos > 0) {
                    editable.delete(cursorPos - 1, cursorPos);
                }
                break;
            default: // 普通字符
                // The code is cast straight to a char, so it must fit in one UTF-16 unit; e.g. 81
                // inserts "Q".
                String input = Character.toString((char) code);
                editable.insert(cursorPos, input);
                break;
        }
    }

    private void showKeyboard() {
    }

    private void hideKeyboard() {
    }

    /**
     * 提交绑定车牌请求
     */
    public void add_my_car(String province, String region, String number) {
        // ProgressSubscriber wraps the listener with this activity as its context; province,
        // region and number follow it as the request's arguments.
        HttpHelperUser.getInstance().addmycar(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> data) {
                // onNext does not look at data, so any result delivered here is treated as
                // success.
                AllUtil.SetToast(WuYeAddMyCarActivity.this, "添加成功！", 0);
                WuYeMyCarActivity.is_restart=true;
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception's message as the toast text.
                AllUtil.SetToast(WuYeAddMyCarActivity.this, e.getMessage(), 0);
            }
        }), province, region, number);
    }

    /**
     * 对话框
     * 确认是否绑定车牌
     */

    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String province, String region, String number) {

        // Inflated again on each call, so every tv_ok tap builds a new dialog and replaces the one
        // held in dialogs.
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view
                .findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view
                .findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);

        // tv_ok passes an empty string here, leaving the title blank.
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        //提示框
        dialogs = DialogUtils.dialogCenter(WuYeAddMyCarActivity.this, view, true);
        Tools.showDialog(dialogs);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
                // Uses the fields as they are at tap time, not this method's province, region and
                // number parameters.
                add_my_car(carnum_head, carnum_shouzi, carnum);

            }
        });
    }


    // ======== 自定义键盘按钮适配器 ========
    class KeyboardAdapter extends BaseAdapter {
        /**
         * Same list object as keyItems, so clearing and refilling keyItems changes what this
         * adapter reports.
         */
        private final List<KeyItem> keys;
        private final LayoutInflater inflater;

        public KeyboardAdapter(Context context, List<KeyItem> keys) {
            this.keys = keys;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since keys have no other identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holder pattern: the cell is inflated once and its button cached in the tag, so
            // recycled views skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.key_item, parent, false);
                holder = new ViewHolder();
                holder.button = (Button) convertView.findViewById(R.id.key_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            KeyItem item = keys.get(position);
            // A blank label hides the button but keeps its cell, so the other keys stay at their
            // grid positions.
            if (item.getLabel().equals("")) {
                holder.button.setVisibility(View.INVISIBLE);
            }
            holder.button.setText(item.getLabel());
            // A new listener is set on every bind; it takes the key from the button's text rather
            // than from item, so the visible label is what gets typed.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any key except backspace fills the first empty slot in order: province,
                    // letter, then carnum one character per field; e.g. after 京 and A, pressing 1
                    // writes to car_num2 and sets carnum to "1". With six characters in carnum no
                    // branch matches and the press changes nothing.
                    if (!holder.button.getText().toString().equals("⌫")) {
                        if (carnum_head.equals("")) {
                            Editable editable = car_num.getText();
                            int cursorPos = car_num.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            // Once the province is recorded the next key goes to car_num1, and
                            // yinwen swaps in letters and digits.
                            carnum_head = holder.button.getText().toString();
                            yinwen();
                        } else if (carnum_shouzi.equals("")) {
                            Editable editable = car_num1.getText();
                            int cursorPos = car_num1.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum_shouzi = holder.button.getText().toString();
                            yinwen();
                        } else if (carnum.equals("")) {
                            Editable editable = car_num2.getText();
                            int cursorPos = car_num2.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum = holder.button.getText().toString();
                            yinwen();
                        } else if (carnum.length() == 1) {
                            // carnum's current length picks the field: length 1 writes to
                            // car_num3, 2 to car_num4, and so on up to 5 writing to car_num7.
                            Editable editable = car_num3.getText();
                            int cursorPos = car_num3.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum = carnum + holder.button.getText().toString();
                            yinwen();

                        } else if (carnum.length() == 2) {
                            Editable editable = car_num4.getText();
                            int cursorPos = car_num4.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum = carnum + holder.button.getText().toString();
                            yinwen();

                        } else if (carnum.length() == 3) {
                            Editable editable = car_num5.getText();
                            int cursorPos = car_num5.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum = carnum + holder.button.getText().toString();
                            yinwen();
                        } else if (carnum.length() == 4) {
                            Editable editable = car_num6.getText();
                            int cursorPos = car_num6.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum = carnum + holder.button.getText().toString();
                            yinwen();

                        } else if (carnum.length() == 5) {
                            // The sixth carnum character, the eighth of the plate, goes in
                            // car_num7.
                            Editable editable = car_num7.getText();
                            int cursorPos = car_num7.getSelectionStart();
                            String input = holder.button.getText().toString();
                            editable.insert(cursorPos, input);
                            carnum = carnum + holder.button.getText().toString();
                            // Hiding add_line_car and repainting xinnengyuan mark the
                            // eight-character plate as complete.
                            add_line_car.setVisibility(View.GONE);
                            xinnengyuan.setBackground(getDrawable(R.drawable.backgroud_hui_radius8));

                            yinwen();
                        }


                    } else {
                        // Backspace clears the last filled slot, working from car_num7 back to
                        // car_num, and trims the matching string; e.g. with carnum "12345" it
                        // deletes from car_num6 and leaves "1234".
                        if (carnum.length() == 6) {
                            Editable editable = car_num7.getText();
                            int cursorPos = car_num7.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum = carnum.substring(0, carnum.length() - 1);
                            // Back to seven characters, so add_line_car and the new_carnum
                            // background come back.
                            add_line_car.setVisibility(View.VISIBLE);
                            xinnengyuan.setBackground(getDrawable(R.mipmap.new_carnum));
                            yinwen();

                        } else if (carnum.length() == 5) {
                            Editable editable = car_num6.getText();
                            int cursorPos = car_num6.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum = carnum.substring(0, carnum.length() - 1);
                            yinwen();

                        } else if (carnum.length() == 4) {
                            Editable editable = car_num5.getText();
                            int cursorPos = car_num5.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum = carnum.substring(0, carnum.length() - 1);
                        } else if (carnum.length() == 3) {
                            Editable editable = car_num4.getText();
                            int cursorPos = car_num4.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum = carnum.substring(0, carnum.length() - 1);
                            yinwen();

                        } else if (carnum.length() == 2) {
                            Editable editable = car_num3.getText();
                            int cursorPos = car_num3.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum = carnum.substring(0, carnum.length() - 1);
                            yinwen();

                        } else if (carnum.length() == 1) {
                            Editable editable = car_num2.getText();
                            int cursorPos = car_num2.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum = carnum.substring(0, carnum.length() - 1);
                            yinwen();

                        } else if (carnum_shouzi.length() == 1) {
                            // With carnum empty the letter slot is the last filled one; clearing
                            // carnum_shouzi makes the next key fill car_num1 again.
                            Editable editable = car_num1.getText();
                            int cursorPos = car_num1.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            carnum_shouzi = "";
                            yinwen();

                        } else if (carnum_head.length() == 1) {
                            // Only the province is left; clearing carnum_head makes the next key
                            // count as a province.
                            Editable editable = car_num.getText();
                            int cursorPos = car_num.getSelectionStart();
                            if (editable != null && editable.length() > 0 && cursorPos > 0) {
                                editable.delete(cursorPos - 1, cursorPos);
                            }
                            // initData then reloads the province keys, since the first slot takes
                            // a province.
                            carnum_head = "";
                            // 省份被删除后恢复省份键盘
                            initData();
                        }

                    }
                }
            });


            return convertView;
        }

        /**
         * Caches the cell's button so getView can reuse it without another lookup.
         */
        class ViewHolder {
            Button button;
        }
    }
}
