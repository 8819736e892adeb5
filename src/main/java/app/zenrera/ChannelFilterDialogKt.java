package app.zenrera;

import android.content.Context;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;

import app.sbox.mobile.trezorx.MainActivity;
import app.sbox.mobile.trezorx.R;

import app.channels.ChannelManager;
import app.channels.ConfigManager;

import d0.g_2$a_2$a;
import d0.i2_2;
import d0.t1_2;
import d0.v0_2;
import d0.v1_2;

import h1.b0;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import p.u1_2;

import s.a_2$b;
import s.a_2$i;
import app.ui.box.b1_2;
import app.ui.box.e1_2;
import app.ui.box.i1_2;
import app.ui.box.m1_2;

import app.theme.AppColors;
import app.theme.AppFonts;

import x.s0_2;
import app.components.Buttons;
import app.ui.box.SizeModifiers;
import material.Texts;


/**
 * Holds the channel group filter dialog. All of its state lives in the one method below and the
 * local classes declared inside it.
 */
public final class ChannelFilterDialogKt {

    /**
     * Shows one chip per non-live channel group, plus Select all, Unselect all and Submit buttons.
     * Of the code in this file, only SubmitFilter writes to ConfigManager or calls
     * ChannelManager.refresh.
     */
    public static final void ChannelFilterDialog(final ma.a_2<ba.x_2> onDismiss, d0.g_2 parentComposer, final int changed) {
        try {
            s0_2.O(onDismiss, "onDismiss");
            d0.g_2 composer = parentComposer.w(845766046);
            int dirty;
            // Bits 1 to 3 of changed (mask 14) describe onDismiss. When the caller leaves them at
            // 0, they are filled in here: 4 if composer.L(onDismiss) is true, otherwise 2.
            if ((changed & 14) == 0) {
                dirty = (composer.L(onDismiss) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            // The body is skipped only when dirty & 11 equals exactly 2 and composer.B() is true.
            // For example, dirty 2 gives (2 & 11) ^ 2 = 0, so it may skip. Dirty 4 gives 0 ^ 2 = 2
            // and dirty 3 gives 1, so both run the full body.
            if (((dirty & 11) ^ 2) != 0 || !composer.B()) {
                Context context = (Context) composer.P(androidx.compose.ui.platform.v_2.b_4);
                na.w_2<JSONObject> groupFilterMap = new na.w_2<>();
                // This is a new object parsed from the string form of vodInfo, so chip edits act
                // on this copy until SubmitFilter stores it. GroupChips and SubmitFilter receive
                // this same holder, so both see whatever element it holds.
                groupFilterMap.element = new JSONObject(ConfigManager.holder.getInstance().vodInfo.toString());
                o0.b_2 topStart = o0.a_2.a_3.i;
                o0.h_2.a_2 modifier = o0.h_2.a_2.p;
                o0.h_2 fillSize = i1_2.h(modifier);
                t0.r_2.a_2 colors = t0.r_2.b;
                // Dimmed full-screen backdrop; tapping it dismisses the dialog
                o0.h_2 backdrop = lc.c_2.d0(fillSize, AppColors.withAlpha(t0.r_2.c, 0.8F));
                composer.g(-492369756);
                Object cachedBackdropSource = composer.i();
                g_2$a_2$a empty = d0.g_2.a_2.b;
                Object backdropSource = cachedBackdropSource == empty ? androidx.appcompat.widget.o_2.f(composer) : cachedBackdropSource;
                composer.G();
                r.l_2 backdropInteraction = (r.l_2) backdropSource;
                composer.g(1157296644);
                boolean dismissChanged = composer.L(onDismiss);
                Object backdropClick = composer.i();
                // The callback is rebuilt only when composer.L(onDismiss) is true or the slot
                // still holds the empty marker. Otherwise the stored instance is reused.
                // DismissOnBack, DismissOnClose and ToggleAction follow the same rule.
                if (dismissChanged || backdropClick == empty) {
                    final class DismissOnBackdrop extends na.i_2 implements ma.a_2 {
                        public final ma.a_2<ba.x_2> $onDismiss;

                        @Override
                        public final Object v() {
                            $onDismiss.v();
                            return ba.x_2.a;
                        }

                        public DismissOnBackdrop(ma.a_2<ba.x_2> dismiss) {
                            super(0);
                            $onDismiss = dismiss;
                        }
                    }
                    backdropClick = new DismissOnBackdrop(onDismiss);
                    composer.z(backdropClick);
                }
                composer.G();
                o0.h_2 backdropModifier = p.m_2.c(backdrop, backdropInteraction, null, false, null, (ma.a_2) backdropClick, 28);
                b0 boxPolicy = androidx.activity.result.b_2.k(composer, -1990474327, topStart, false, composer, 1376089394);
                i2_2 localDensity = n0_2.e_4;
                b2.b_2 density = (b2.b_2) composer.P(localDensity);
                i2_2 localLayoutDirection = n0_2.k_3;
                b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
                i2_2 localViewConfiguration = n0_2.o_3;
                d2_2 viewConfiguration = (d2_2) composer.P(localViewConfiguration);
                Objects.requireNonNull(j1.c_2.e_4);
                j1.m_2$a nodeConstructor = j1.c_2.a_2.b_4;
                ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(backdropModifier);
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeConstructor);
                } else {
                    composer.s();
                }
                composer.I();
                c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
                a0.a_2.Y(composer, boxPolicy, setMeasurePolicy);
                c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
                a0.a_2.Y(composer, density, setDensity);
                c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
                a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
                c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
                v1_2 boxSkippable = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
                ((k0.b_2) (Object) boxContent).M(boxSkippable, composer, 0);
                composer.g(2058660585);
                composer.g(-1253629305);
                composer.g(1157296644);
                boolean dismissChanged2 = composer.L(onDismiss);
                Object backCallback = composer.i();
                if (dismissChanged2 || backCallback == empty) {
                    final class DismissOnBack extends na.i_2 implements ma.a_2 {
                        public final ma.a_2<ba.x_2> $onDismiss;

                        @Override
                        public final Object v() {
                            $onDismiss.v();
                            return ba.x_2.a;
                        }

                        public DismissOnBack(ma.a_2<ba.x_2> dismiss) {
                            super(0);
                            $onDismiss = dismiss;
                        }
                    }
                    backCallback = new DismissOnBack(onDismiss);
                    composer.z(backCallback);
                }
                composer.G();
                a.a_2.a(false, (ma.a_2) backCallback, composer, 0, 1);
                o0.h_2 sheetWidth = i1_2.i(modifier, 1.0F);
                float cornerRadius = 20;
                o0.h_2 sheet = lc.c_2.d0(a0.d_2.D(sheetWidth, w.g_2.b(cornerRadius, cornerRadius, 0.0F, 12)), AppColors.panelColor);
                composer.g(-492369756);
                Object cachedSheetSource = composer.i();
                Object sheetSource = cachedSheetSource == empty ? androidx.appcompat.widget.o_2.f(composer) : cachedSheetSource;
                composer.G();
                // Clicks on the sheet itself are consumed so they don't reach the backdrop
                o0.h_2 sheetModifier = p.m_2.c(sheet, (r.l_2) sheetSource, null, false, null, EmptyCallback.INSTANCE, 28);
                o0.b_2.a_2 centerHorizontally = o0.a_2.a_3.o;
                s.a_2 arrangements = s.a_2.a;
                a_2$b arrangementTop = s.a_2.f;
                composer.g(-1113030915);
                b0 columnPolicy = s.m_2.a(arrangementTop, centerHorizontally, composer);
                composer.g(1376089394);
                b2.b_2 columnDensity = (b2.b_2) composer.P(localDensity);
                b2.j_2 columnLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
                d2_2 columnViewConfiguration = (d2_2) composer.P(localViewConfiguration);
                ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(sheetModifier);
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeConstructor);
                } else {
                    composer.s();
                }
                v1_2 columnSkippable = androidx.activity.result.b_2.j(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                        setViewConfiguration, composer);
                ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, 0);
                composer.g(2058660585);
                composer.g(276693625);
                o0.b_2 topCenter = o0.a_2.a_3.f;
                float padding = 8;
                o0.h_2 headerModifier = s0_2.m1(i1_2.j(s0_2.l1(modifier, padding, 16, padding, padding)), padding, 0.0F, padding, 0.0F, 10);
                composer.g(-1990474327);
                b0 headerPolicy = s.e_2.d(topCenter, false, composer);
                composer.g(1376089394);
                b2.b_2 headerDensity = (b2.b_2) composer.P(localDensity);
                b2.j_2 headerLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
                d2_2 headerViewConfiguration = (d2_2) composer.P(localViewConfiguration);
                ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> headerContent = h1.r_2.a(headerModifier);
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeConstructor);
                } else {
                    composer.s();
                }
                v1_2 headerSkippable = androidx.activity.result.b_2.j(composer, composer, headerPolicy, setMeasurePolicy, composer, headerDensity, setDensity, composer, headerLayoutDirection, setLayoutDirection, composer, headerViewConfiguration,
                        setViewConfiguration, composer);
                ((k0.b_2) (Object) headerContent).M(headerSkippable, composer, 0);
                composer.g(2058660585);
                composer.g(-1253629305);
                o0.h_2 headerRowModifier = i1_2.i(modifier, 1.0F);
                a_2$i arrangementStart = s.a_2.b;
                o0.b_2.b_3 alignTop = o0.a_2.a_3.l;
                composer.g(-1989997165);
                b0 headerRowPolicy = b1_2.a(arrangementStart, alignTop, composer);
                composer.g(1376089394);
                b2.b_2 headerRowDensity = (b2.b_2) composer.P(localDensity);
                b2.j_2 headerRowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
                d2_2 headerRowViewConfiguration = (d2_2) composer.P(localViewConfiguration);
                ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> headerRowContent = h1.r_2.a(headerRowModifier);
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeConstructor);
                } else {
                    composer.s();
                }
                v1_2 headerRowSkippable = androidx.activity.result.b_2.j(composer, composer, headerRowPolicy, setMeasurePolicy, composer, headerRowDensity, setDensity, composer, headerRowLayoutDirection, setLayoutDirection, composer, headerRowViewConfiguration,
                        setViewConfiguration, composer);
                ((k0.b_2) (Object) headerRowContent).M(headerRowSkippable, composer, 0);
                composer.g(2058660585);
                composer.g(-326682362);
                e1_2 rowScope = e1_2.a;
                composer.g(1157296644);
                boolean dismissChanged3 = composer.L(onDismiss);
                Object closeClick = composer.i();
                if (dismissChanged3 || closeClick == empty) {
                    final class DismissOnClose extends na.i_2 implements ma.a_2 {
                        public final ma.a_2<ba.x_2> $onDismiss;

                        @Override
                        public final Object v() {
                            $onDismiss.v();
                            return ba.x_2.a;
                        }

                        public DismissOnClose(ma.a_2<ba.x_2> dismiss) {
                            super(0);
                            $onDismiss = dismiss;
                        }
                    }
                    closeClick = new DismissOnClose(onDismiss);
                    composer.z(closeClick);
                }
                composer.G();
                Buttons.CloseButton(null, (ma.a_2) closeClick, composer, 0, 1);
                // Closes the header row and then the header box, matching their g(...) and A()
                // calls in reverse order.
                composer.G();
                composer.G();
                composer.H();
                composer.G();
                composer.G();
                String text = context.getString(R.string.ch_package);
                long titleColor = AppColors.titleColor;
                u1.p_2 fontFamily = AppFonts.AppFontFamily;
                u1.u_2.a_2 fontWeights = u1.u_2.q;
                u1.u_2 titleWeight = u1.u_2.x_3;
                long titleSize = AppFonts.scaledSp(20, composer, 0);
                s0_2.N(text, "getString(R.string.ch_package)");
                Texts.text(text, null, titleColor, titleSize, null, titleWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
                composer.G();
                composer.G();
                composer.H();
                composer.G();
                composer.G();
                o0.h_2 legendWidth = i1_2.i(modifier, 1.0F);
                float spacing = 5;
                o0.h_2 legendModifier = s0_2.i1(legendWidth, spacing);
                ChannelFilterSingletons singletons = ChannelFilterSingletons.INSTANCE;
                z4.b_2.b(legendModifier, null, null, 0.0F, null, 0.0F, null, (ma.p_2) ChannelFilterSingletons.legendContent, composer, 12582918, 126);
                m1_2.a(SizeModifiers.height(modifier, spacing), composer, 6);
                z.b0.a(s0_2.k1(modifier, spacing, 0.0F, 2), 0L, 0.0F, 0.0F, composer, 6, 14);
                m1_2.a(SizeModifiers.height(modifier, spacing), composer, 6);
                // GroupChips fills this with one state per shown chip, and SelectAll and
                // UnselectAll set every entry in it. The list starts empty on each full run of
                // this method, so both buttons do nothing until GroupChips has run.
                ArrayList<v0_2<Boolean>> enables = new ArrayList<>();
                // One toggle chip per channel group that is not a live group
                final class GroupChips extends na.i_2 implements ma.p_2 {
                    public final ArrayList<v0_2<Boolean>> $enables;
                    public final na.w_2<JSONObject> $groupFilterMap;

                    @Override
                    public final Object N(Object composerArg, Object changedArg) {
                        d0.g_2 chipComposer = (d0.g_2) composerArg;
                        // The skip rule is the same as in the outer method. The chips are left as
                        // they are only when (changedArg & 11) ^ 2 is 0 and chipComposer.B() is
                        // true.
                        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && chipComposer.B()) {
                            chipComposer.e();
                        } else {
                            // Chips appear in the order of groupNames.
                            ArrayList<String> groupNames = ChannelManager.holder.getInstance().groupNames;
                            ArrayList<v0_2<Boolean>> enableStates = $enables;
                            na.w_2<JSONObject> filterMap = $groupFilterMap;
                            for (String groupName : groupNames) {
                                // Null names, and names that are keys in liveInfo, get no chip, no
                                // state and no entry in enables.
                                if (groupName != null && !ConfigManager.holder.getInstance().liveInfo.has(groupName)) {
                                    chipComposer.g(-492369756);
                                    Object cachedState = chipComposer.i();
                                    g_2$a_2$a emptyValue = d0.g_2.a_2.b;
                                    // The starting value is read from the map only while the slot
                                    // is empty. After that the stored state is kept, so later map
                                    // changes do not reset a chip.
                                    if (cachedState == emptyValue) {
                                        JSONObject src = filterMap.element;
                                        // Keys are lowercased with Locale.ROOT, so a group "News"
                                        // reads key "news" on every device. A locale-dependent
                                        // lowercase could turn "I" into a dotless "ı" and miss the
                                        // key.
                                        String key = groupName.toLowerCase(Locale.ROOT);
                                        s0_2.N(key, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                        s0_2.O(src, "src");
                                        boolean enabled = false;
                                        // A missing key, or a value org.json cannot read as a
                                        // boolean, leaves the chip off.
                                        try {
                                            enabled = src.getBoolean(key);
                                        } catch (Exception e) {}
                                        cachedState = s0_2.c1(enabled);
                                        chipComposer.z(cachedState);
                                    }
                                    chipComposer.G();
                                    v0_2 enableState = (v0_2) cachedState;
                                    // The state is added to enables every time this block runs.
                                    enableStates.add(enableState);
                                    // SubmitFilter reads the map and never these states. The
                                    // UpdateGroupFilter built here is the only object in this file
                                    // handed both the map and a chip's state.
                                    a0.a_2.i(enableState.getValue(), new UpdateGroupFilter(filterMap, groupName, enableState, null), chipComposer);
                                    u1.u_2.a_2 chipFontWeights = u1.u_2.q;
                                    u1.u_2 chipWeight = u1.u_2.w;
                                    u1.p_2 chipFont = AppFonts.AppFontFamily;
                                    long chipTextSize = AppFonts.scaledSp(15, chipComposer, 0);
                                    o0.h_2 chipShape = a0.d_2.D(s0_2.i1(o0.h_2.a_2.p, 2), w.g_2.a);
                                    chipComposer.g(1157296644);
                                    boolean stateChanged = chipComposer.L(enableState);
                                    Object toggle = chipComposer.i();
                                    if (stateChanged || toggle == emptyValue) {
                                        toggle = new ToggleAction(enableState);
                                        chipComposer.z(toggle);
                                    }
                                    chipComposer.G();
                                    Texts.text(groupName,
                                            s0_2.i1(lc.c_2.d0(p.m_2.d(chipShape, (ma.a_2) toggle),
                                            ((Boolean) enableState.getValue()).booleanValue() ? AppColors.selectedColor
                                            : AppColors.withAlpha(AppColors.textColor, 0.1F)), 5), AppColors.textColor, chipTextSize, null, chipWeight, chipFont, 0L, null,
                                            new a2.f_2(3), 0L, 0, false, 0, null, null, chipComposer, 1769856, 0, 64912);
                                }
                            }
                        }
                        return ba.x_2.a;
                    }

                    public GroupChips(ArrayList<v0_2<Boolean>> enableStates, na.w_2<JSONObject> filterMap) {
                        super(2);
                        $enables = enableStates;
                        $groupFilterMap = filterMap;
                    }
                }
                z4.b_2.b(u1_2.c(s0_2.i1(i1_2.i(modifier, 1.0F), spacing), u1_2.b(composer)), null, null, 0.0F, null, 0.0F, null,
                        (ma.p_2) a0.d_2.I(composer, -819891841, new GroupChips(enables, groupFilterMap)), composer, 12582912, 126);
                float sectionGap = 10;
                m1_2.a(SizeModifiers.height(modifier, sectionGap), composer, 6);
                o0.h_2 buttonRowModifier = i1_2.i(modifier, 1.0F);
                composer.g(-1989997165);
                b0 buttonRowPolicy = b1_2.a(arrangementStart, o0.a_2.a_3.k, composer);
                composer.g(1376089394);
                b2.b_2 buttonRowDensity = (b2.b_2) composer.P(localDensity);
                b2.j_2 buttonRowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
                d2_2 buttonRowViewConfiguration = (d2_2) composer.P(localViewConfiguration);
                ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> buttonRowContent = h1.r_2.a(buttonRowModifier);
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeConstructor);
                } else {
                    composer.s();
                }
                v1_2 buttonRowSkippable = androidx.activity.result.b_2.j(composer, composer, buttonRowPolicy, setMeasurePolicy, composer, buttonRowDensity, setDensity, composer, buttonRowLayoutDirection, setLayoutDirection, composer, buttonRowViewConfiguration,
                        setViewConfiguration, composer);
                ((k0.b_2) (Object) buttonRowContent).M(buttonRowSkippable, composer, 0);
                composer.g(2058660585);
                composer.g(-326682362);
                String selectAllText = a0.c_2.t0(R.string.sel_all, composer);
                long selectAllSize = AppFonts.scaledSp(15, composer, 0);
                o0.h_2 selectAllWeight = rowScope.a(modifier, 1.0F, true);
                float buttonPadding = 2;
                final class SelectAll extends na.i_2 implements ma.a_2 {
                    public final ArrayList<v0_2<Boolean>> $enables;

                    @Override
                    public final Object v() {
                        // This acts on whatever enables holds at click time.
                        Iterator<v0_2<Boolean>> iterator = $enables.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().setValue(Boolean.TRUE);
                        }
                        return ba.x_2.a;
                    }

                    public SelectAll(ArrayList<v0_2<Boolean>> enableStates) {
                        super(0);
                        $enables = enableStates;
                    }
                }
                o0.h_2 selectAllClickable = p.m_2.d(a0.d_2.D(s0_2.i1(selectAllWeight, buttonPadding), w.g_2.a(padding)), new SelectAll(enables));
                long buttonBackground = AppColors.accentColor;
                o0.h_2 selectAllBackground = lc.c_2.d0(selectAllClickable, buttonBackground);
                float buttonHorizontalPadding = 15;
                o0.h_2 selectAllModifier = s0_2.j1(selectAllBackground, buttonPadding, buttonHorizontalPadding);
                long textColor = AppColors.textColor;
                Texts.text(selectAllText, selectAllModifier, textColor, selectAllSize, null, titleWeight, fontFamily, 0L, null, new a2.f_2(3), 0L, 0, false, 0, null, null, composer,
                        1769856, 0, 64912);
                String unselectAllText = a0.c_2.t0(R.string.unsel_all, composer);
                long unselectAllSize = AppFonts.scaledSp(15, composer, 0);
                final class UnselectAll extends na.i_2 implements ma.a_2 {
                    public final ArrayList<v0_2<Boolean>> $enables;

                    @Override
                    public final Object v() {
                        Iterator<v0_2<Boolean>> iterator = $enables.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().setValue(Boolean.FALSE);
                        }
                        return ba.x_2.a;
                    }

                    public UnselectAll(ArrayList<v0_2<Boolean>> enableStates) {
                        super(0);
                        $enables = enableStates;
                    }
                }
                Texts.text(unselectAllText,
                        s0_2.j1(lc.c_2.d0(p.m_2.d(a0.d_2.D(s0_2.i1(rowScope.a(modifier, 1.0F, true), buttonPadding), w.g_2.a(padding)),
                        new UnselectAll(enables)), buttonBackground), buttonPadding, buttonHorizontalPadding), textColor, unselectAllSize, null, titleWeight, fontFamily, 0L, null, new a2.f_2(3), 0L, 0, false, 0,
                        null, null, composer, 1769856, 0, 64912);
                String submitText = a0.c_2.t0(R.string.submit, composer);
                long submitSize = AppFonts.scaledSp(15, composer, 0);
                // Saves the filter map unless no group is selected
                final class SubmitFilter extends na.i_2 implements ma.a_2 {
                    public final na.w_2<JSONObject> $groupFilterMap;
                    public final Context $context;
                    public final ma.a_2<ba.x_2> $onDismiss;

                    @Override
                    public final Object v() {
                        try {
                            // Counts the keys whose value is true. A value getBoolean cannot read
                            // throws JSONException, which leaves through sneakyThrow before
                            // anything is saved. An empty map counts as 0.
                            Iterator<String> keys = $groupFilterMap.element.keys();
                            s0_2.N(keys, "groupFilterMap.keys()");
                            na.w_2<JSONObject> filterMap = $groupFilterMap;
                            int selectedCount = 0;
                            while (keys.hasNext()) {
                                String key = keys.next();
                                if (filterMap.element.getBoolean(key)) {
                                    selectedCount++;
                                }
                            }
                            // With nothing selected, an error dialog is shown and onDismiss is not
                            // called, so this dialog stays open.
                            if (selectedCount == 0) {
                                MainActivity.Companion companion = MainActivity.companion;
                                String string = $context.getString(R.string.err_msg_no_sel_ch_package);
                                s0_2.N(string, "context.getString(R.stri\u2026rr_msg_no_sel_ch_package)");
                                companion.showConfirmDialog(string, NoOpAction.INSTANCE, DialogDismissAction.INSTANCE);
                            } else {
                                ChannelManager channelManager = ChannelManager.holder.getInstance();
                                JSONObject map = $groupFilterMap.element;
                                s0_2.O(map, "map");
                                // The steps run in order: store the map in profileInfo under
                                // "chGroupFilterMap", point vodInfo at it, save the profile, then
                                // refresh. An exception in any step skips the remaining steps but
                                // is caught here, and the dialog still closes.
                                try {
                                    ConfigManager.InstanceHolder holder = ConfigManager.holder;
                                    JSONObject profile = holder.getInstance().profileInfo;
                                    profile.put("chGroupFilterMap", map);
                                    // vodInfo now refers to this very object. The next dialog
                                    // parses a new copy from its string form, so that dialog's
                                    // edits do not reach vodInfo before Submit.
                                    holder.getInstance().vodInfo = map;
                                    holder.getInstance().saveProfile(profile);
                                    channelManager.refresh(false);
                                } catch (Exception e) {}
                                $onDismiss.v();
                            }
                            return ba.x_2.a;
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }

                    public SubmitFilter(na.w_2<JSONObject> filterMap, Context appContext, ma.a_2<ba.x_2> dismiss) {
                        super(0);
                        $groupFilterMap = filterMap;
                        $context = appContext;
                        $onDismiss = dismiss;
                    }

                    /**
                     * Lets v() rethrow checked exceptions such as JSONException without declaring
                     * them.
                     */
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                }
                Texts.text(submitText,
                        s0_2.j1(lc.c_2.d0(p.m_2.d(a0.d_2.D(s0_2.i1(rowScope.a(modifier, 1.0F, true), buttonPadding), w.g_2.a(padding)),
                        new SubmitFilter(groupFilterMap, context, onDismiss)), buttonBackground), buttonPadding, buttonHorizontalPadding), textColor, submitSize, null, titleWeight, fontFamily, 0L, null, new a2.f_2(3), 0L, 0,
                        false, 0, null, null, composer, 1769856, 0, 64912);
                // Every g(...) in this method is matched by one G(), and every A() by one H().
                // These three runs close the button row, the column and the outer box, in that
                // order. Each added g(...) or A() needs its own G() or H() at the matching depth.
                composer.G();
                composer.G();
                composer.H();
                composer.G();
                composer.G();
                m1_2.a(SizeModifiers.height(modifier, sectionGap), composer, 6);
                composer.G();
                composer.G();
                composer.H();
                composer.G();
                composer.G();
                composer.G();
                composer.G();
                composer.H();
                composer.G();
                composer.G();
            } else {
                composer.e();
            }
            t1_2 scope = composer.M();
            if (scope != null) {
                // Calls this method again with the original changed flags plus bit 0. With bit 0
                // set, dirty & 11 can never equal 2, so the skip check at the top always fails and
                // the full body runs.
                final class RestartDialog extends na.i_2 implements ma.p_2 {
                    public final ma.a_2<ba.x_2> $onDismiss;
                    public final int $$changed;

                    @Override
                    public final Object N(Object composerArg, Object changedArg) {
                        d0.g_2 restartComposer = (d0.g_2) composerArg;
                        ((Number) changedArg).intValue();
                        ChannelFilterDialogKt.ChannelFilterDialog($onDismiss, restartComposer, $$changed | 1);
                        return ba.x_2.a;
                    }

                    public RestartDialog(ma.a_2<ba.x_2> dismiss, int changedFlags) {
                        super(2);
                        $onDismiss = dismiss;
                        $$changed = changedFlags;
                    }
                }
                // Receives changed exactly as passed in, not dirty.
                scope.a(new RestartDialog(onDismiss, changed));
            }
        } catch (Throwable thrown) {
            // A JSONException from the initial parse, or any other throw, reaches the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
