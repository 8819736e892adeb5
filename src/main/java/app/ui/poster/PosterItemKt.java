package app.ui.poster;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;

import ba.x_2;

import d0.i2_2;
import d0.t1_2;
import d0.v1_2;

import app.theme.Dimens;

import h1.b0;
import h1.f_2$a_2$a;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.sbox.mobile.trezorx.util.JsonFields;

import org.json.JSONObject;

import p.y0_2;

import p1.z_2;

import app.ui.box.b1_2;
import app.ui.box.i1_2;
import app.ui.box.m1_2;

import t0.d0_2;
import t0.h0_2;

import app.theme.AppColors;
import app.theme.AppFonts;

import x.s0_2;

import xa.c0_2;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;


public final class PosterItemKt
{
   /**
    * Draws one poster card from a JSON item: a column holding the image area and, below it, the
    * title. The image area has the image, at most one corner badge, an optional start-time badge
    * and an optional caption. Fields read directly from item in this method fall back to "" or 0
    * when missing, null or unreadable, and an empty result hides its part rather than stopping the
    * card.
    */
   public static final void renderPosterItem(JSONObject item, boolean selected, ma.a_2<x_2> onclick, d0.g_2 parentComposer, int changed) {
            s0_2.O(item, "item");
            s0_2.O(onclick, "onclick");
            d0.g_2 composer = parentComposer.w(-104647294);
            o0.b_2 outerAlignment = o0.a_2.a_3.f;
            composer.g(-1990474327);
            o0.h_2.a_2 modifier = o0.h_2.a_2.p;
            // The same boxed 0 is passed to every M call in this method.
            Integer zero = 0;
            b0 outerPolicy = s.e_2.d(outerAlignment, false, composer);
            composer.g(1376089394);

            i2_2 densityLocal = n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(densityLocal);

            i2_2 layoutDirectionLocal = n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(layoutDirectionLocal);

            i2_2 viewConfigurationLocal = n0_2.o_3;
            d2_2 viewConfiguration = (d2_2) composer.P(viewConfigurationLocal);

            Objects.requireNonNull(j1.c_2.e_4);
            j1.m_2$a nodeFactory = j1.c_2.a_2.b_4;
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> outerContent = h1.r_2.a(modifier);

            // throw null raises NullPointerException, so rendering stops here if R0 returns. The
            // same check comes before every layout node below.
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
            a0.a_2.Y(composer, outerPolicy, setMeasurePolicy);

            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer, density, setDensity);

            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer, layoutDirection, setLayoutDirection);

            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            v1_2 outerSkippable = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);

            ((k0.b_2) (Object) outerContent).M(outerSkippable, composer, zero);

            composer.g(2058660585);
            composer.g(-1253629305);

            Dimens dimensCompanion = Dimens.INSTANCE;
            o0.h_2 columnSize = i1_2.s(SizeModifiers.width(modifier, Dimens.posterWidth));
            // smallPadding (4) is shared by the column, the live badge row, the badge and time
            // texts and the title, so changing it moves all of them together.
            float smallPadding = 4;
            o0.h_2 columnModifier = s0_2.i1(columnSize, smallPadding);
            o0.b_2.a_2 horizontalAlignment = o0.a_2.a_3.n;
            composer.g(-1113030915);

            s.a_2 arrangement = s.a_2.a;
            b0 columnPolicy = s.m_2.a(s.a_2.d, horizontalAlignment, composer);

            composer.g(1376089394);

            b2.b_2 columnDensity = (b2.b_2) composer.P(densityLocal);
            b2.j_2 columnLayoutDirection = (b2.j_2) composer.P(layoutDirectionLocal);
            d2_2 columnViewConfiguration = (d2_2) composer.P(viewConfigurationLocal);
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> columnContent = h1.r_2.a(columnModifier);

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

            v1_2 columnSkippable = androidx.activity.result.b_2.j(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer);

            ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, zero);

            composer.g(2058660585);
            composer.g(276693625);

            // Title falls back from "title" to "name" to "label"
            JsonFields.Companion jsonFields = JsonFields.Companion;

            // Title keys are tried in the order title, name, label, and only an empty string moves
            // on to the next key, so a title made of spaces is kept. When all three are empty, the
            // title text below is drawn empty.
            String title = jsonFields.getString(item, "title", "");
            s0_2.L(title);

            if (title.length() == 0) {
               title = jsonFields.getString(item, "name", "");
               s0_2.L(title);
            }

            if (title.length() == 0) {
               title = jsonFields.getString(item, "label", "");
               s0_2.L(title);
            }

            // Image falls back from "bgImg" to "icon" to "thumb" to the interesting moment still
            String imageUrl = jsonFields.getString(item, "bgImg", "");
            s0_2.L(imageUrl);

            // As with the title, only an empty string falls through to the next key. Any non-empty
            // value ends the chain, even one that is not a usable URL.
            if (imageUrl.length() == 0) {
               imageUrl = jsonFields.getString(item, "icon", "");
               s0_2.L(imageUrl);
            }

            if (imageUrl.length() == 0) {
               imageUrl = jsonFields.getString(item, "thumb", "");
               s0_2.L(imageUrl);
            }

            // The still is looked up only after bgImg, icon and thumb all came back empty. A
            // missing interestingMoment object, a missing "_665x375" key or any other exception
            // leaves imageUrl as "", and that empty string is still handed to the image call
            // below.
            if (imageUrl.length() == 0) {
               try {
                  imageUrl = item.getJSONObject("interestingMoment").getString("_665x375");
                  s0_2.N(imageUrl, "{\n                    it\u20265x375\")\n                }");
               } catch (Exception e) {
                  imageUrl = "";
               }
            }

            o0.h_2.a_2 companion = o0.h_2.a_2.p;
            // 1.7777778 equals 16 divided by 9, the ratio of 160 to 90.
            o0.h_2 posterModifier = a0.a_2.t(companion, 1.7777778F);

            composer.g(-1990474327);
            b0 posterPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);

            composer.g(1376089394);
            b2.b_2 posterDensity = (b2.b_2) composer.P(n0_2.e_4);
            b2.j_2 posterLayoutDirection = (b2.j_2) composer.P(n0_2.k_3);
            d2_2 posterViewConfiguration = (d2_2) composer.P(n0_2.o_3);

            Objects.requireNonNull(j1.c_2.e_4);
            j1.m_2$a posterNodeFactory = j1.c_2.a_2.b_4;
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> posterContent = h1.r_2.a(posterModifier);

            if (!(composer.K() instanceof d0.d_2)) {
               s0_2.R0();
               throw null;
            }

            composer.A();
            if (composer.p()) {
               composer.O(posterNodeFactory);
            } else {
               composer.s();
            }
            composer.I();

            a0.a_2.Y(composer, posterPolicy, j1.c_2.a_2.e_4);
            a0.a_2.Y(composer, posterDensity, j1.c_2.a_2.d_4);
            a0.a_2.Y(composer, posterLayoutDirection, j1.c_2.a_2.f);
            v1_2 posterSkippable = androidx.activity.f_2.j(composer, posterViewConfiguration, j1.c_2.a_2.g, composer);

            ((k0.b_2) (Object) posterContent).M(posterSkippable, composer, zero);

            composer.g(2058660585);
            composer.g(-1253629305);

            long shimmerBase = AppColors.shimmerBase;
            long foreground = AppColors.textColor;

            long shimmerHighlight = AppColors.withAlpha(foreground, 0.5F);
            l9.s_2 shimmerParams = new l9.s_2(shimmerBase, shimmerHighlight);

            f_2$a_2$a contentScale = h1.f_2.a_2.b;

            l9.a_2 imageAnimation = new l9.a_2(1000, 2);

            o0.h_2 fillModifier = i1_2.h(companion);
            // cornerRadius (8) is also passed to the time badge box and the caption's inner box,
            // so changing it changes those too.
            float cornerRadius = 8;
            o0.h_2 imageModifier = lc.c_2.d0(a0.d_2.D(fillModifier, w.g_2.a(cornerRadius)), AppColors.withAlpha(foreground, 0.1F));

            // Remembered click handler, recreated only when onclick changes
            composer.g(1157296644);
            boolean onclickChanged = composer.L(onclick);
            Object clickAction = composer.i();

            // A new handler is built when L reports a changed onclick or when the stored value is
            // d0.g_2.a_2.b. Otherwise the instance stored earlier is reused as it is.
            if (onclickChanged || clickAction == d0.g_2.a_2.b) {
               final class ClickAction extends na.i_2 implements ma.a_2 {
                  public final ma.a_2<x_2> onclick;

                  @Override
                  public final Object v() {
                     // Runs the onclick captured when this handler was built, then returns x_2.a.
                     onclick.v();
                     return x_2.a;
                  }

                  public ClickAction(ma.a_2<x_2> onclick) {
                     super(0);
                     this.onclick = onclick;
                  }
               }
               clickAction = new ClickAction(onclick);
               composer.z(clickAction);
            }
            composer.G();

            // Shown when the poster image fails to load
            final class PosterFailureContent extends na.i_2 implements ma.r_2 {
               public final JSONObject item;

               /**
                * The four arguments are cast in a fixed order: scope, failure, composer, flags.
                * Any other order fails with ClassCastException.
                */
               @Override
               public final Object q0(Object o, Object o1, Object o2, Object o3) {
                  s.g_2 boxScope = (s.g_2) o;
                  m9.c_2.a_2 failure = (m9.c_2.a_2) o1;
                  d0.g_2 composer = (d0.g_2) o2;
                  int changedFlags = ((Number) o3).intValue();
                  s0_2.O(boxScope, "$this$GlideImage");
                  s0_2.O(failure, "it");

                  // Java binds & before ^, so this reads (changedFlags & 0x281) ^ 0x80. It holds
                  // only when, of bits 0x200, 0x80 and 0x1, just 0x80 is set. For example 0x80 and
                  // 0x82 pass, while 0x81, 0x280 and 0 fail and go on to draw the box.
                  if ((changedFlags & 0x281 ^ 0x80) == 0 && composer.B()) {
                     composer.e();
                  } else {
                     o0.b_2 boxAlignment = o0.a_2.a_3.f;
                     o0.h_2.a_2 modifier = o0.h_2.a_2.p;
                     o0.h_2 fillModifier = i1_2.h(modifier);
                     t0.r_2.a_2 colorCompanion = t0.r_2.b;
                     o0.h_2 borderModifier = p.d_2.a(fillModifier, 1, t0.r_2.f, w.g_2.a(8));
                     // The type is read from the item given to the constructor, not from any later
                     // item.
                     JSONObject source = item;
                     b0 boxPolicy = androidx.activity.result.b_2.k(composer, -1990474327, boxAlignment, false, composer, 1376089394);
                     b2.b_2 density = (b2.b_2) composer.P(n0_2.e_4);
                     b2.j_2 layoutDirection = (b2.j_2) composer.P(n0_2.k_3);
                     d2_2 viewConfiguration = (d2_2) composer.P(n0_2.o_3);

                     Objects.requireNonNull(j1.c_2.e_4);
                     j1.m_2$a nodeFactory = j1.c_2.a_2.b_4;
                     ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> boxContent = h1.r_2.a(borderModifier);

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
                     a0.a_2.Y(composer, boxPolicy, j1.c_2.a_2.e_4);
                     a0.a_2.Y(composer, density, j1.c_2.a_2.d_4);
                     a0.a_2.Y(composer, layoutDirection, j1.c_2.a_2.f);
                     v1_2 boxSkippable = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);

                     Integer zero = 0;
                     ((k0.b_2) (Object) boxContent).M(boxSkippable, composer, zero);

                     composer.g(2058660585);
                     composer.g(-1253629305);

                     s0_2.O(source, "src");
                     String type;
                     try {
                        // A missing key, JSON null or any exception while reading all leave type
                        // as "".
                        if (!source.isNull("type")) {
                           type = source.getString("type");
                        } else {
                           type = "";
                        }
                     } catch (Exception e) {
                        type = "";
                     }
                     s0_2.L(type);

                     // Two fallback visuals: the vector icon when H1 accepts type against
                     // "xtLive", otherwise the image_not_available drawable.
                     if (va.j_2.H1(type, "xtLive", true)) {
                        composer.g(99950758);
                        x0.q_2 painter = x0.s_2.b(a0.a_2.L(), composer);
                        long tint = AppColors.textColor;
                        IconComposables.icon(painter, "no image", s0_2.i1(a0.a_2.t(modifier, 1.0F), 20), tint, composer, 3512, 0);
                     } else {
                        composer.g(99951264);
                        y0_2.a(s0_2.o1(app.sbox.mobile.trezorx.R.drawable.image_not_available, composer), "no image", null,
                              null, null, 0.0F, null, composer, 56, 124);
                     }
                     composer.G();
                     composer.G();
                     composer.G();
                     composer.H();
                     composer.G();
                     composer.G();
                  }

                  return x_2.a;
               }

               /**
                * The 4 matches the count of arguments q0 takes.
                */
               public PosterFailureContent(JSONObject item) {
                  super(4);
                  this.item = item;
               }
            }

            // The remembered clickAction is cast to ma.a_2 here, so whatever sits in that slot
            // must implement ma.a_2 or this line throws ClassCastException. PosterFailureContent
            // gets the same item that the rest of this call reads.
            a0.b_2.h(imageUrl, p.m_2.d(imageModifier, (ma.a_2) clickAction), null, null, null, null, contentScale,
                  "Poster item", 0.0F, null, imageAnimation, shimmerParams,
                  app.sbox.mobile.trezorx.R.drawable.poster, null,
                  a0.d_2.I(composer, -819890220, new PosterFailureContent(item)), composer, 14155776,
                  196616, 21308);

            // A missing, null or unreadable overlayStyle becomes "", which selects the duration
            // branch below.
            String overlayStyle;
            try {
               if (!item.isNull("overlayStyle")) {
                  overlayStyle = item.getString("overlayStyle");
               } else {
                  overlayStyle = "";
               }
            } catch (Exception e) {
               overlayStyle = "";
            }

            s0_2.L(overlayStyle);

            // Overlay badge in the corner of the poster
            if (s0_2.B(overlayStyle, "live")) {
               composer.g(2050813716);

               o0.b_2 badgeAlignment = o0.a_2.a_3.j;
               o0.h_2 badgeBoxModifier = s0_2.i1(i1_2.h(companion), 10);

               b0 badgePolicy = androidx.activity.result.b_2.k(composer, -1990474327, badgeAlignment, false, composer, 1376089394);

               i2_2 badgeDensityLocal = n0_2.e_4;
               b2.b_2 badgeDensity = (b2.b_2) composer.P(badgeDensityLocal);

               i2_2 badgeLayoutDirectionLocal = n0_2.k_3;
               b2.j_2 badgeLayoutDirection = (b2.j_2) composer.P(badgeLayoutDirectionLocal);

               i2_2 badgeViewConfigurationLocal = n0_2.o_3;
               d2_2 badgeViewConfiguration = (d2_2) composer.P(badgeViewConfigurationLocal);

               j1.m_2$a badgeNodeFactory = j1.c_2.a_2.b_4;
               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> badgeContent = h1.r_2.a(badgeBoxModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();
               if (composer.p()) {
                  composer.O(badgeNodeFactory);
               } else {
                  composer.s();
               }

               composer.I();
               c_2$a_2$c setBadgeMeasurePolicy = j1.c_2.a_2.e_4;
               a0.a_2.Y(composer, badgePolicy, setBadgeMeasurePolicy);

               c_2$a_2$a setBadgeDensity = j1.c_2.a_2.d_4;
               a0.a_2.Y(composer, badgeDensity, setBadgeDensity);

               c_2$a_2$b setBadgeLayoutDirection = j1.c_2.a_2.f;
               a0.a_2.Y(composer, badgeLayoutDirection, setBadgeLayoutDirection);

               c_2$a_2$e setBadgeViewConfiguration = j1.c_2.a_2.g;
               v1_2 badgeSkippable = androidx.activity.f_2.j(composer, badgeViewConfiguration, setBadgeViewConfiguration, composer);
               ((k0.b_2) (Object) badgeContent).M(badgeSkippable, composer, zero);
               composer.g(2058660585);
               composer.g(-1253629305);

               o0.b_2.b_3 rowAlignment = o0.a_2.a_3.l;

               o0.h_2 badgeModifier = s0_2.i1(lc.c_2.d0(a0.d_2.D(companion, w.g_2.a(5)), AppColors.liveBadgeColor), smallPadding);

               composer.g(-1989997165);
               s.a_2 rowArrangement = s.a_2.a;

               b0 rowPolicy = b1_2.a(s.a_2.b, rowAlignment, composer);

               composer.g(1376089394);
               b2.b_2 rowDensity = (b2.b_2) composer.P(badgeDensityLocal);
               b2.j_2 rowLayoutDirection = (b2.j_2) composer.P(badgeLayoutDirectionLocal);
               d2_2 rowViewConfiguration = (d2_2) composer.P(badgeViewConfigurationLocal);
               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> rowContent = h1.r_2.a(badgeModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();

               if (composer.p()) {
                  composer.O(badgeNodeFactory);
               } else {
                  composer.s();
               }

               v1_2 rowSkippable = androidx.activity.result.b_2.j(composer, composer, rowPolicy, setBadgeMeasurePolicy, composer, rowDensity, setBadgeDensity, composer, rowLayoutDirection, setBadgeLayoutDirection, composer, rowViewConfiguration, setBadgeViewConfiguration,
                     composer);

               ((k0.b_2) (Object) rowContent).M(rowSkippable, composer, zero);

               composer.g(2058660585);
               composer.g(-326682362);

               o0.h_2 iconModifier = SizeModifiers.size(companion, 14);
               long badgeTextColor;
               // The live badge pairs an icon with the R.string.live text. The upcoming and
               // duration badges carry text only, on AppColors.badgeColor.
               IconComposables.icon(x0.s_2.b(c0_2.P(), composer), "Checklist", iconModifier, badgeTextColor = AppColors.textColor, composer, 3512, 0);

               m1_2.a(SizeModifiers.width(companion, 2), composer, 6);

               String liveText = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.live, composer);
               u1.p_2 badgeFont = AppFonts.AppFontFamily;
               u1.u_2.a_2 badgeFontWeightCompanion = u1.u_2.q;
               u1.u_2 badgeFontWeight = u1.u_2.w;

               Texts.text(liveText, null, badgeTextColor, AppFonts.scaledSp(12, composer, 0), null, badgeFontWeight, badgeFont, 0L, null,
                     new a2.f_2(5), 0L, 0, false, 1, null, null,
                     composer, 1769856, 3072, 56722);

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
            } else if (s0_2.B(overlayStyle, "upcoming")) {
               composer.g(2050815443);

               o0.b_2 badgeAlignment = o0.a_2.a_3.j;
               o0.h_2 badgeBoxModifier = s0_2.i1(i1_2.h(companion), 10);

               b0 badgePolicy = androidx.activity.result.b_2.k(composer, -1990474327, badgeAlignment, false, composer, 1376089394);

               i2_2 badgeDensityLocal = n0_2.e_4;
               b2.b_2 badgeDensity = (b2.b_2) composer.P(badgeDensityLocal);

               i2_2 badgeLayoutDirectionLocal = n0_2.k_3;
               b2.j_2 badgeLayoutDirection = (b2.j_2) composer.P(badgeLayoutDirectionLocal);

               i2_2 badgeViewConfigurationLocal = n0_2.o_3;
               d2_2 badgeViewConfiguration = (d2_2) composer.P(badgeViewConfigurationLocal);

               j1.m_2$a badgeNodeFactory = j1.c_2.a_2.b_4;

               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> badgeContent = h1.r_2.a(badgeBoxModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();
               if (composer.p()) {
                  composer.O(badgeNodeFactory);
               } else {
                  composer.s();
               }

               composer.I();
               c_2$a_2$c setBadgeMeasurePolicy = j1.c_2.a_2.e_4;
               a0.a_2.Y(composer, badgePolicy, setBadgeMeasurePolicy);

               c_2$a_2$a setBadgeDensity = j1.c_2.a_2.d_4;
               a0.a_2.Y(composer, badgeDensity, setBadgeDensity);

               c_2$a_2$b setBadgeLayoutDirection = j1.c_2.a_2.f;
               a0.a_2.Y(composer, badgeLayoutDirection, setBadgeLayoutDirection);

               c_2$a_2$e setBadgeViewConfiguration = j1.c_2.a_2.g;
               v1_2 badgeSkippable = androidx.activity.f_2.j(composer, badgeViewConfiguration, setBadgeViewConfiguration, composer);

               ((k0.b_2) (Object) badgeContent).M(badgeSkippable, composer, zero);
               composer.g(2058660585);
               composer.g(-1253629305);

               o0.b_2 innerAlignment = o0.a_2.a_3.f;
               o0.h_2 innerModifier = lc.c_2.d0(a0.d_2.D(companion, w.g_2.a(5)), AppColors.badgeColor);

               b0 innerPolicy = androidx.activity.result.b_2.k(composer, -1990474327, innerAlignment, false, composer, 1376089394);

               b2.b_2 innerDensity = (b2.b_2) composer.P(badgeDensityLocal);
               b2.j_2 innerLayoutDirection = (b2.j_2) composer.P(badgeLayoutDirectionLocal);
               d2_2 innerViewConfiguration = (d2_2) composer.P(badgeViewConfigurationLocal);

               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> innerContent = h1.r_2.a(innerModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();
               if (composer.p()) {
                  composer.O(badgeNodeFactory);
               } else {
                  composer.s();
               }

               v1_2 innerSkippable = androidx.activity.result.b_2.j(composer, composer, innerPolicy, setBadgeMeasurePolicy, composer, innerDensity, setBadgeDensity, composer, innerLayoutDirection, setBadgeLayoutDirection, composer, innerViewConfiguration, setBadgeViewConfiguration,
                     composer);

               ((k0.b_2) (Object) innerContent).M(innerSkippable, composer, zero);

               composer.g(2058660585);
               composer.g(-1253629305);

               o0.h_2 textModifier = s0_2.i1(companion, smallPadding);
               String upcomingText = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.upcoming, composer);
               long badgeTextColor = AppColors.textColor;
               u1.p_2 badgeFont = AppFonts.AppFontFamily;
               u1.u_2.a_2 badgeFontWeightCompanion = u1.u_2.q;
               u1.u_2 badgeFontWeight = u1.u_2.w;

               Texts.text(upcomingText, textModifier, badgeTextColor, AppFonts.scaledSp(12, composer, 0), null, badgeFontWeight, badgeFont, 0L,
                     null, new a2.f_2(5), 0L, 0, false, 1, null, null,
                     composer, 1769904, 3072, 56720);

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
            } else {
               composer.g(2050816783);

               String duration = "";

               try {
                  // duration already holds "" before the try, so when getString throws, the empty
                  // catch leaves it empty rather than unassigned. org.json treats a missing key
                  // the same as null here.
                  if (item.isNull("duration")) {
                     duration = "";
                  } else {
                     duration = item.getString("duration");
                  }
               } catch (Exception e) {
               }

               s0_2.L(duration);

               // The duration badge is drawn only for a non-empty value. Its text is shown exactly
               // as given, unlike the live and upcoming labels, which come from string resources.
               if (duration.length() > 0) {
                  o0.b_2 badgeAlignment = o0.a_2.a_3.j;
                  o0.h_2 badgeBoxModifier = s0_2.i1(i1_2.h(companion), 10);

                  b0 badgePolicy = androidx.activity.result.b_2.k(composer, -1990474327, badgeAlignment, false, composer, 1376089394);

                  i2_2 badgeDensityLocal = n0_2.e_4;
                  b2.b_2 badgeDensity = (b2.b_2) composer.P(badgeDensityLocal);
                  i2_2 badgeLayoutDirectionLocal = n0_2.k_3;
                  b2.j_2 badgeLayoutDirection = (b2.j_2) composer.P(badgeLayoutDirectionLocal);
                  i2_2 badgeViewConfigurationLocal = n0_2.o_3;
                  d2_2 badgeViewConfiguration = (d2_2) composer.P(badgeViewConfigurationLocal);

                  j1.m_2$a badgeNodeFactory = j1.c_2.a_2.b_4;

                  ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> badgeContent = h1.r_2.a(badgeBoxModifier);

                  if (!(composer.K() instanceof d0.d_2)) {
                     s0_2.R0();
                     throw null;
                  }

                  composer.A();
                  if (composer.p()) {
                     composer.O(badgeNodeFactory);
                  } else {
                     composer.s();
                  }

                  composer.I();
                  c_2$a_2$c setBadgeMeasurePolicy = j1.c_2.a_2.e_4;
                  a0.a_2.Y(composer, badgePolicy, setBadgeMeasurePolicy);

                  c_2$a_2$a setBadgeDensity = j1.c_2.a_2.d_4;
                  a0.a_2.Y(composer, badgeDensity, setBadgeDensity);

                  c_2$a_2$b setBadgeLayoutDirection = j1.c_2.a_2.f;
                  a0.a_2.Y(composer, badgeLayoutDirection, setBadgeLayoutDirection);

                  c_2$a_2$e setBadgeViewConfiguration = j1.c_2.a_2.g;
                  v1_2 badgeSkippable = androidx.activity.f_2.j(composer, badgeViewConfiguration, setBadgeViewConfiguration, composer);

                  ((k0.b_2) (Object) badgeContent).M(badgeSkippable, composer, zero);

                  composer.g(2058660585);
                  composer.g(-1253629305);

                  o0.b_2 innerAlignment = o0.a_2.a_3.f;
                  o0.h_2 innerModifier = lc.c_2.d0(a0.d_2.D(companion, w.g_2.a(5)), AppColors.badgeColor);

                  b0 innerPolicy = androidx.activity.result.b_2.k(composer, -1990474327, innerAlignment, false, composer, 1376089394);
                  b2.b_2 innerDensity = (b2.b_2) composer.P(badgeDensityLocal);
                  b2.j_2 innerLayoutDirection = (b2.j_2) composer.P(badgeLayoutDirectionLocal);
                  d2_2 innerViewConfiguration = (d2_2) composer.P(badgeViewConfigurationLocal);

                  ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> innerContent = h1.r_2.a(innerModifier);

                  if (!(composer.K() instanceof d0.d_2)) {
                     s0_2.R0();
                     throw null;
                  }

                  composer.A();
                  if (composer.p()) {
                     composer.O(badgeNodeFactory);
                  } else {
                     composer.s();
                  }

                  v1_2 innerSkippable = androidx.activity.result.b_2.j(composer, composer, innerPolicy, setBadgeMeasurePolicy, composer, innerDensity, setBadgeDensity, composer, innerLayoutDirection, setBadgeLayoutDirection, composer, innerViewConfiguration,
                        setBadgeViewConfiguration, composer);

                  ((k0.b_2) (Object) innerContent).M(innerSkippable, composer, zero);

                  composer.g(2058660585);
                  composer.g(-1253629305);

                  o0.h_2 textModifier = s0_2.i1(companion, smallPadding);
                  long badgeTextColor = AppColors.textColor;
                  u1.p_2 badgeFont = AppFonts.AppFontFamily;
                  u1.u_2.a_2 badgeFontWeightCompanion = u1.u_2.q;
                  u1.u_2 badgeFontWeight = u1.u_2.w;

                  Texts.text(duration, textModifier, badgeTextColor, AppFonts.scaledSp(12, composer, 0), null, badgeFontWeight, badgeFont, 0L,
                        null, new a2.f_2(5), 0L, 0, false, 1, null,
                        null, composer, 1769904, 3072, 56720);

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
               }
               // This G runs whether or not the duration badge was drawn. It pairs with the g at
               // the top of this else branch.
               composer.G();
            }

            // startMs stays 0 when startUtcMs is missing, null or not a whole number. item.get
            // throws on a missing key, JSON null turns into the text "null", and parseLong rejects
            // text such as "1.7E12" or "12.5". A value of 0 or below draws no time badge.
            long startMs = 0L;
            try {
               startMs = Long.parseLong(item.get("startUtcMs").toString());
            } catch (Exception e) {
            }

            // Start time badge
            composer.g(2050818521);

            if (startMs > 0L) {
               // SimpleDateFormat uses the device's default time zone and locale here, with a
               // 24-hour clock and no year. For example, 14:05 on 3 November renders as "14:05 |
               // 03/11". A new formatter is built each time this branch runs.
               String startText = new SimpleDateFormat("HH:mm | dd/MM").format(new Date(startMs));
               s0_2.N(startText, "sdf.format(Date(ms))");

               o0.b_2 timeAlignment = o0.a_2.a_3.f;
               o0.h_2.a_2 timeCompanion = o0.h_2.a_2.p;
               o0.h_2 timeBoxModifier = a0.d_2.D(s0_2.i1(timeCompanion, cornerRadius), w.g_2.a(5));

               composer.g(-1990474327);
               b0 timePolicy = s.e_2.d(timeAlignment, false, composer);
               composer.g(1376089394);

               i2_2 timeDensityLocal = n0_2.e_4;
               b2.b_2 timeDensity = (b2.b_2) composer.P(timeDensityLocal);
               i2_2 timeLayoutDirectionLocal = n0_2.k_3;
               b2.j_2 timeLayoutDirection = (b2.j_2) composer.P(timeLayoutDirectionLocal);
               i2_2 timeViewConfigurationLocal = n0_2.o_3;
               d2_2 timeViewConfiguration = (d2_2) composer.P(timeViewConfigurationLocal);

               Objects.requireNonNull(j1.c_2.e_4);
               j1.m_2$a timeNodeFactory = j1.c_2.a_2.b_4;

               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> timeContent = h1.r_2.a(timeBoxModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();

               if (composer.p()) {
                  composer.O(timeNodeFactory);
               } else {
                  composer.s();
               }

               composer.I();
               c_2$a_2$c setTimeMeasurePolicy = j1.c_2.a_2.e_4;
               a0.a_2.Y(composer, timePolicy, setTimeMeasurePolicy);

               c_2$a_2$a setTimeDensity = j1.c_2.a_2.d_4;
               a0.a_2.Y(composer, timeDensity, setTimeDensity);

               c_2$a_2$b setTimeLayoutDirection = j1.c_2.a_2.f;
               a0.a_2.Y(composer, timeLayoutDirection, setTimeLayoutDirection);

               c_2$a_2$e setTimeViewConfiguration = j1.c_2.a_2.g;
               v1_2 timeSkippable = androidx.activity.f_2.j(composer, timeViewConfiguration, setTimeViewConfiguration, composer);

               ((k0.b_2) (Object) timeContent).M(timeSkippable, composer, zero);
               composer.g(2058660585);
               composer.g(-1253629305);

               o0.h_2 timeModifier = lc.c_2.c0(timeCompanion, AppColors.badgeColor, d0_2.a);

               b0 timeInnerPolicy = androidx.activity.result.b_2.k(composer, -1990474327, timeAlignment, false, composer, 1376089394);
               b2.b_2 timeInnerDensity = (b2.b_2) composer.P(timeDensityLocal);
               b2.j_2 timeInnerLayoutDirection = (b2.j_2) composer.P(timeLayoutDirectionLocal);
               d2_2 timeInnerViewConfiguration = (d2_2) composer.P(timeViewConfigurationLocal);

               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> timeInnerContent = h1.r_2.a(timeModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();
               if (composer.p()) {
                  composer.O(timeNodeFactory);
               } else {
                  composer.s();
               }

               v1_2 timeInnerSkippable = androidx.activity.result.b_2.j(composer, composer, timeInnerPolicy, setTimeMeasurePolicy, composer, timeInnerDensity, setTimeDensity, composer, timeInnerLayoutDirection, setTimeLayoutDirection, composer, timeInnerViewConfiguration, setTimeViewConfiguration,
                     composer);
               ((k0.b_2) (Object) timeInnerContent).M(timeInnerSkippable, composer, zero);

               composer.g(2058660585);
               composer.g(-1253629305);

               o0.h_2 timeTextModifier = s0_2.i1(timeCompanion, smallPadding);
               long timeTextColor = AppColors.textColor;
               u1.p_2 timeFont = AppFonts.AppFontFamily;
               u1.u_2.a_2 timeFontWeightCompanion = u1.u_2.q;
               u1.u_2 timeFontWeight = u1.u_2.w;

               Texts.text(startText, timeTextModifier, timeTextColor, AppFonts.scaledSp(10, composer, 0), null, timeFontWeight, timeFont, 0L, null,
                     new a2.f_2(5), 0L, 0, false, 1, null, null,
                     composer, 1769904, 3072, 56720);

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
            }
            composer.G();

            // Caption from "rem", falling back to "event_league"
            String remark;
            try {
               if (!item.isNull("rem")) {
                  remark = item.getString("rem");
               } else {
                  remark = "";
               }
            } catch (Exception e) {
               remark = "";
            }

            s0_2.L(remark);

            // The caption is l2 of the remark. event_league is tried only when that result is
            // empty.
            String caption = va.n_2.l2(remark).toString();

            if (caption.length() == 0) {
               String league;
               try {
                  if (!item.isNull("event_league")) {
                     league = item.getString("event_league");
                  } else {
                     league = "";
                  }
               } catch (Exception e) {
                  league = "";
               }
               s0_2.L(league);
               caption = va.n_2.l2(league).toString();
            }

            composer.g(-695906974);

            // The caption box is skipped when both rem and event_league gave nothing. The g before
            // this if and the G after it run either way.
            if (caption.length() != 0) {
               o0.b_2 captionAlignment = o0.a_2.a_3.f;
               o0.h_2.a_2 captionCompanion = o0.h_2.a_2.p;
               o0.h_2 captionBoxModifier = s0_2.i1(i1_2.h(captionCompanion), 20);

               b0 captionPolicy = androidx.activity.result.b_2.k(composer, -1990474327, captionAlignment, false, composer, 1376089394);

               i2_2 captionDensityLocal = n0_2.e_4;
               b2.b_2 captionDensity = (b2.b_2) composer.P(captionDensityLocal);
               b2.j_2 captionLayoutDirection = (b2.j_2) composer.P(n0_2.k_3);
               d2_2 captionViewConfiguration = (d2_2) composer.P(n0_2.o_3);

               j1.c_2.a_2 nodeCompanion = j1.c_2.e_4;
               Objects.requireNonNull(nodeCompanion);
               j1.m_2$a captionNodeFactory = j1.c_2.a_2.b_4;

               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> captionContent = h1.r_2.a(captionBoxModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();
               if (composer.p()) {
                  composer.O(captionNodeFactory);
               } else {
                  composer.s();
               }

               composer.I();
               a0.a_2.Y(composer, captionPolicy, j1.c_2.a_2.e_4);
               a0.a_2.Y(composer, captionDensity, j1.c_2.a_2.d_4);
               a0.a_2.Y(composer, captionLayoutDirection, j1.c_2.a_2.f);
               a0.a_2.Y(composer, captionViewConfiguration, j1.c_2.a_2.g);
               composer.k();
               v1_2.b(composer);
               v1_2 captionSkippable = v1_2.a(composer);

               ((k0.b_2) (Object) captionContent).M(captionSkippable, composer, zero);

               composer.g(2058660585);
               composer.g(-1253629305);

               o0.h_2 captionInnerModifier = a0.d_2.D(i1_2.t(), w.g_2.a(cornerRadius));

               composer.g(-1990474327);
               b0 captionInnerPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);

               composer.g(1376089394);
               b2.b_2 captionInnerDensity = (b2.b_2) composer.P(captionDensityLocal);
               b2.j_2 captionInnerLayoutDirection = (b2.j_2) composer.P(n0_2.d());
               d2_2 captionInnerViewConfiguration = (d2_2) composer.P(n0_2.e());

               ma.a_2<j1.c_2> captionConstructor = nodeCompanion.a();
               ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> captionInnerContent = h1.r_2.a(captionInnerModifier);

               if (!(composer.K() instanceof d0.d_2)) {
                  s0_2.R0();
                  throw null;
               }

               composer.A();
               if (composer.p()) {
                  composer.O(captionConstructor);
               } else {
                  composer.s();
               }

               composer.I();
               a0.a_2.C(composer);
               a0.a_2.Y(composer, captionInnerPolicy, nodeCompanion.d());
               a0.a_2.Y(composer, captionInnerDensity, nodeCompanion.b());
               a0.a_2.Y(composer, captionInnerLayoutDirection, nodeCompanion.c());
               a0.a_2.Y(composer, captionInnerViewConfiguration, nodeCompanion.e());
               composer.k();
               v1_2.b(composer);
               v1_2 captionInnerSkippable = v1_2.a(composer);

               ((k0.b_2) (Object) captionInnerContent).M(captionInnerSkippable, composer, zero);

               composer.g(2058660585);
               composer.g(-1253629305);

               o0.h_2 captionTextModifier = s0_2.i1(captionCompanion, 3);
               long captionFontSize = AppFonts.scaledSp(11, composer, 0);
               long captionColor = AppColors.textColor;
               u1.l_2 captionFont = AppFonts.AppFontFamily;
               u1.u_2 captionFontWeight = u1.u_2.q.a();

               // Caption text gets a drop shadow to stay readable over the image
               h0_2 captionShadow = new h0_2(t0.r_2.b.a(), a0.d_2.h(2.0F, 2.0F), 4.0F);
               z_2 captionStyle = new z_2(captionColor, captionFontSize, captionFontWeight, null, captionFont, 0L, null, captionShadow, null, 0L, 253912);

               Texts.text(caption, captionTextModifier, 0L, 0L, null, null, null, 0L, null, a2.f_2.a(3), 0L, 0, false, 1, null,
                     captionStyle, composer, 48, 3072, 24060);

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
            }
            composer.G();

            // This run of G and H calls mirrors, in reverse, the image box, column and outer box
            // opened at the top. Keep the counts in step when a layout level is added or removed.
            composer.G();
            composer.G();
            composer.G();
            composer.H();
            composer.G();
            composer.G();

            // Title below the poster
            o0.h_2 titleModifier = i1_2.j(s0_2.m1(o0.h_2.a_2.p, smallPadding, smallPadding, 0.0F, 0.0F, 12));

            long textColor = AppColors.textColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            u1.u_2.a_2 fontWeightCompanion = u1.u_2.q;
            u1.u_2 fontWeight = u1.u_2.w;

            Texts.text(title, titleModifier, textColor, AppFonts.scaledSp(12, composer, 0), null, fontWeight, fontFamily, 0L, null,
                  new a2.f_2(3), 0L, 2, false, 1, null, null, composer,
                  1769904, 3120, 54672);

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

            // A restart lambda is registered only when M returns a non-null scope. On null nothing
            // is registered and this call just returns.
            t1_2 scope = composer.M();
            if (scope != null) {
               final class RestartContent extends na.i_2 implements ma.p_2 {
                  public final JSONObject item;
                  public final boolean selected;
                  public final ma.a_2<x_2> onclick;
                  public final int changed;

                  /**
                   * The int argument is read and then dropped; only the captured changed reaches
                   * renderPosterItem.
                   */
                  @Override
                  public final Object N(Object o, Object o1) {
                     d0.g_2 composer = (d0.g_2) o;
                     ((Number) o1).intValue();
                     // The restart passes changed | 1, so bit 0 is always set on re-entry: 0
                     // becomes 1, 6 becomes 7, and an odd value stays as it is. The item, selected
                     // and onclick captured at registration are passed back unchanged.
                     PosterItemKt.renderPosterItem(item, selected, onclick, composer, changed | 1);
                     return x_2.a;
                  }

                  public RestartContent(JSONObject item, boolean selected, ma.a_2<x_2> onclick, int changed) {
                     // The 2 matches the count of arguments N takes.
                     super(2);
                     this.item = item;
                     this.selected = selected;
                     this.onclick = onclick;
                     this.changed = changed;
                  }
               }
               // The registered lambda keeps item, selected, onclick and changed as they were on
               // this call.
               scope.a(new RestartContent(item, selected, onclick, changed));
            }
   }

}
