package app.menu;

import android.content.res.Configuration;

import androidx.appcompat.widget.o_2;
import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;
import androidx.compose.ui.platform.v_2;

import b2.j_2;

import ba.x_2;

import d0.g_2;
import d0.i2_2;
import d0.t1_2;
import d0.v1_2;

import h1.b0;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.ListIterator;
import java.util.Objects;

import m0.a0_2;

import ma.p_2;
import ma.q_2;

import n.e0_2;
import n.g0_2;
import n.i0_2;
import n.q0_2;
import n.v0_2;

import na.i_2;

import o.m0_2;
import o.r1_2;

import o0.h_2;

import org.json.JSONObject;

import p.u1_2;

import p1.z_2;

import app.interaction.l_2;

import app.ui.box.i1_2;
import app.ui.box.m1_2;

import t0.d0_2;
import t0.r_2;

import x.s0_2;

import z.k2_2;
import z.l2_2;
import z.p0_2;
import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.Texts;

    /**
     * Full-screen menu overlay that slides in and out; it is visible while the view model's
     * expanded flag is true.
     */
    public final class MenuScreenKt {
        /**
         * Reads the current Configuration once and hands it to the content, so the panel size
         * follows the screen size at composition time.
         */
        public static final void MenuScreen(MenuViewModel viewModel, g_2 composer, int changed) {
            s0_2.O(viewModel, "viewModel");
            g_2 restartComposer = composer.w(-909611587);
            final Configuration current = (Configuration) restartComposer.P(v_2.a_5);
            boolean expanded = viewModel.getExpanded();
            h_2.a_2 modifier = h_2.a_2.p;
            h_2 background = lc.c_2.c0(modifier, r_2.b(r_2.c, 0.8F), d0_2.a);
            long enterThreshold = r1_2.a();
            // Enter and exit both use 400.0F; change them together or opening and closing will
            // move differently.
            m0_2 enterSpec = lc.c_2.c2(400.0F, new b2.g_2(enterThreshold), 1);
            // The slide-in offset goes through IndexCoercer, which truncates the value to an int.
            n.d0_2 slideIn = new n.d0_2(IndexCoercer.p);
            q0_2 enterSlide = new q0_2(slideIn, enterSpec);
            // Only the slide slot is filled; the other three stay null.
            v0_2 enterData = new v0_2(null, enterSlide, null, null, 13);
            g0_2 enter = new g0_2(enterData);
            long exitThreshold = r1_2.a();
            // Same 400.0F spec as the enter slide, built from its own r1_2.a() value.
            m0_2 exitSpec = lc.c_2.c2(400.0F, new b2.g_2(exitThreshold), 1);
            // The slide-out offset uses OffsetCoercer, which truncates the same way as the
            // slide-in one.
            e0_2 slideOut = new e0_2(OffsetCoercer.p);
            q0_2 exitSlide = new q0_2(slideOut, exitSpec);
            v0_2 exitData = new v0_2(null, exitSlide, null, null, 13);
            // expanded drives visibility; MenuContent captures both the view model and the
            // Configuration read above.
            n.c_2.d(expanded, background, enter, new i0_2(exitData), null,
                    (q_2) a0.d_2.I(restartComposer, -819892615, new MenuContent(viewModel, current)),
                    restartComposer, 200064, 16);
            t1_2 scope = restartComposer.M();
            // A null scope means there is nothing to restart, so no restart lambda is registered.
            if (scope != null) {
                scope.a(new MenuScreenRestart(viewModel, changed));
            }
        }

        /**
         * Re-enters MenuScreen with the same view model and the stored flags ORed with 1; the flag
         * value passed to N is unboxed and ignored.
         */
        public static final class MenuScreenRestart extends i_2 implements p_2 {
            public final MenuViewModel $viewModel;
            public final int $$changed;

            public MenuScreenRestart(MenuViewModel viewModel, int changed) {
                super(2);
                this.$viewModel = viewModel;
                this.$$changed = changed;
            }

            @Override
            public Object N(Object composer, Object changed) {
                ((Number) changed).intValue();
                MenuScreenKt.MenuScreen(this.$viewModel, (g_2) composer, this.$$changed | 1);
                return x_2.a;
            }
        }

        /**
         * Draws a full-size clickable box holding a centred panel, and a column inside it with an
         * optional title over the item list.
         */
        public static final class MenuContent extends i_2 implements q_2 {
            public final MenuViewModel $viewModel;
            public final Configuration $configuration;

            public MenuContent(MenuViewModel viewModel, Configuration configuration) {
                super(3);
                this.$viewModel = viewModel;
                this.$configuration = configuration;
            }

            @Override
            public final Object M(Object scopeArg, Object composerArg, Object changedArg) {
                n.d_2 visibilityScope = (n.d_2) scopeArg;
                g_2 composer = (g_2) composerArg;
                ((Number) changedArg).intValue();
                s0_2.O(visibilityScope, "$this$AnimatedVisibility");
                o0.b_2 center = o0.a_2.a_3.i;
                h_2.a_2 modifier = h_2.a_2.p;
                h_2 fillModifier = i1_2.h(modifier);
                // Caches the interaction source in the composer's slot: a new one is made only
                // when the slot holds g_2.a_2.b, otherwise the stored one is reused.
                composer.g(-492369756);
                Object remembered = composer.i();
                Object interactionSource = remembered == g_2.a_2.b ? o_2.f(composer) : remembered;
                composer.G();
                // Tapping outside the menu closes it
                h_2 clickableModifier = p.m_2.c(fillModifier, (l_2) interactionSource, null, false, null,
                        new DismissAction(this.$viewModel), 28);
                Configuration configuration = this.$configuration;
                MenuViewModel viewModel = this.$viewModel;
                b0 boxPolicy = androidx.activity.result.b_2.k(composer, -1990474327, center, false, composer, 1376089394);
                i2_2 localDensity = n0_2.e_4;
                b2.b_2 density = (b2.b_2) composer.P(localDensity);
                i2_2 localLayoutDirection = n0_2.k_3;
                j_2 layoutDirection = (j_2) composer.P(localLayoutDirection);
                i2_2 localViewConfiguration = n0_2.o_3;
                d2_2 viewConfiguration = (d2_2) composer.P(localViewConfiguration);
                Objects.requireNonNull(j1.c_2.e_4);
                m_2$a nodeFactory = j1.c_2.a_2.b_4;
                q_2<v1_2<j1.c_2>, g_2, Integer, x_2> boxContent = h1.r_2.a(clickableModifier);
                // The composer's K() must be a d0.d_2; otherwise s0_2.R0() runs, and "throw null"
                // raises a NullPointerException if it returns.
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeFactory);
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
                o0.b_2.a_2 centerHorizontally = o0.a_2.a_3.o;
                // The first size is min(screenWidthDp, screenHeightDp) and the cap is 0.8 ×
                // screenHeightDp; a 411×891 dp screen gives 411 and 712.8.
                h_2 sizeModifier = i1_2.l(SizeModifiers.width(modifier,
                        Math.min((float) configuration.screenWidthDp, (float) configuration.screenHeightDp)), 0.0F,
                        configuration.screenHeightDp * 0.8F, 1);
                // 15 feeds both w.g_2.b and s0_2.j1, so changing it moves both together.
                float padding = 15;
                h_2 clippedModifier = a0.d_2.D(sizeModifier, w.g_2.b(padding, padding, 0.0F, 12));
                h_2 columnModifier = s0_2.j1(lc.c_2.d0(clippedModifier, r_2.g), padding, padding);
                composer.g(-1113030915);
                b0 columnPolicy = s.m_2.a(s.a_2.d, centerHorizontally, composer);
                composer.g(1376089394);
                b2.b_2 columnDensity = (b2.b_2) composer.P(localDensity);
                j_2 columnLayoutDirection = (j_2) composer.P(localLayoutDirection);
                d2_2 columnViewConfiguration = (d2_2) composer.P(localViewConfiguration);
                q_2<v1_2<j1.c_2>, g_2, Integer, x_2> columnContent = h1.r_2.a(columnModifier);
                // Same applier check as for the outer box.
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeFactory);
                } else {
                    composer.s();
                }
                v1_2 columnSkippable = androidx.activity.result.b_2.j(composer, composer, columnPolicy, setMeasurePolicy,
                        composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection,
                        composer, columnViewConfiguration, setViewConfiguration, composer);
                ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, 0);
                d0.h_2.g(composer, 2058660585, 276693625, -383908202);
                // The title and the spacer after it are emitted only for a non-empty title; the
                // group opened just above is closed after the if, so it stays balanced on either
                // branch.
                if ((((String) viewModel.title.getValue()).length() > 0 ? 1 : 0) != 0) {
                    String title = (String) viewModel.title.getValue();
                    z_2 titleStyle = ((k2_2) composer.P(l2_2.a_5)).e;
                    Texts.text(title, null, AppColors.textColor, 0L, null, null, null, 0L, null, new a2.f_2(3), 0L, 0, false, 1,
                            null, titleStyle, composer, 384, 3072, 24058);
                    m1_2.a(SizeModifiers.height(modifier, padding), composer, 6);
                }
                composer.G();
                h_2 listModifier = i1_2.g(u1_2.c(i1_2.i(modifier, 1.0F), u1_2.b(composer)));
                // 5 is the gap placed between menu rows.
                s.a_2.h_2 spacing = new s.a_2.h_2(5);
                composer.g(-1113030915);
                b0 listPolicy = s.m_2.a(spacing, o0.a_2.a_3.n, composer);
                composer.g(1376089394);
                b2.b_2 listDensity = (b2.b_2) composer.P(localDensity);
                j_2 listLayoutDirection = (j_2) composer.P(localLayoutDirection);
                d2_2 listViewConfiguration = (d2_2) composer.P(localViewConfiguration);
                q_2<v1_2<j1.c_2>, g_2, Integer, x_2> listContent = h1.r_2.a(listModifier);
                if (!(composer.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                composer.A();
                if (composer.p()) {
                    composer.O(nodeFactory);
                } else {
                    composer.s();
                }
                v1_2 listSkippable = androidx.activity.result.b_2.j(composer, composer, listPolicy, setMeasurePolicy,
                        composer, listDensity, setDensity, composer, listLayoutDirection, setLayoutDirection,
                        composer, listViewConfiguration, setViewConfiguration, composer);
                ((k0.b_2) (Object) listContent).M(listSkippable, composer, 0);
                composer.g(2058660585);
                composer.g(276693625);
                // Walks the live menuItems list, so each recomposition shows its current contents.
                ListIterator<JSONObject> listIterator = viewModel.menuItems.listIterator();
                int index = 0;
                while (true) {
                    a0_2<JSONObject> items = (a0_2) listIterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    Object next = items.next();
                    int nextIndex = index + 1;
                    // index only goes negative if it overflows past Integer.MAX_VALUE, so this
                    // branch guards wrap-around, not bad input.
                    if (index < 0) {
                        a0.d_2.s1();
                        throw null;
                    }
                    JSONObject menu = (JSONObject) next;
                    // Each row is keyed by its position and closed by F() below; rows keep their
                    // state by index, not by content.
                    composer.x(-2029358664, index);
                    h_2 itemModifier = a0.d_2.D(h_2.a_2.p, w.g_2.a);
                    // The selected entry gets a light highlight
                    long itemBackground;
                    // selectedIndex is -1 after show, so no row matches and none is highlighted.
                    if (index == ((Number) viewModel.selectedIndex.getValue()).intValue()) {
                        itemBackground = r_2.b(r_2.g, 0.2F);
                    } else {
                        itemBackground = r_2.k;
                    }
                    // A row click closes the menu and reports this row's index; the icon and name
                    // slots each read their own key from the row's JSON.
                    p0_2.a(p.m_2.d(lc.c_2.d0(itemModifier, itemBackground), new ItemClickAction(viewModel, index)),
                            (p_2) a0.d_2.I(composer, -819893945, new MenuIconContent(menu)), null, false, null, null,
                            (p_2) a0.d_2.I(composer, -819890258, new MenuNameContent(menu)), composer, 1572912, 60);
                    composer.F();
                    index = nextIndex;
                }
                // These G/H calls close, in reverse order, every group and node opened above;
                // adding or removing one there needs a matching change here.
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
                composer.G();
                composer.G();
                composer.H();
                composer.G();
                composer.G();
                return x_2.a;
            }
        }
    }
