/*
 * Draws one poster card with Jetpack Compose from a JSONObject item. A centered outer box holds a
 * column. The column's first child is a 16:9 image box and its second child is a title line.
 * renderPosterItem reads the title, image URL, overlay style, duration, start time and caption
 * from the item, each with fallbacks or an empty or zero default. Inside the image box it layers a
 * Glide image with a remembered click handler and an error view, an optional corner badge, an
 * optional start-time badge and an optional centered caption. Every layout node is emitted by hand
 * through the Composer, so each start group or node call must be closed by a matching end call in
 * reverse order, and a restart lambda carrying the same arguments is registered at the end.
 */
package app.ui.poster;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ChecklistKt;
import androidx.compose.material.icons.filled.LiveTvKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import com.skydoves.landscapist.glide.GlideImage;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.CardModifiers;
import app.ui.box.ComposeJava;
import com.skydoves.landscapist.CircularReveal;
import com.skydoves.landscapist.ShimmerParams;
import com.skydoves.landscapist.glide.GlideImageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.theme.Dimens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.sbox.mobile.trezorx.util.JsonFields;

import org.json.JSONObject;

import app.theme.AppColors;
import app.theme.AppFonts;

import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Holds the single composable entry point. It has no fields, so all state lives in the Composer
 * slot table and in the item passed on each call.
 */
public final class PosterItemKt
{
   /**
    * Emits the whole card into parentComposer. It opens a restart group and builds the nesting
    * outer box, column, image box, then the overlays inside the image box, then the title after
    * the image box closes. It closes everything and hands a restart lambda to the returned scope.
    * item is read on every composition, so edits to the JSONObject show up only when Compose runs
    * this call again. onclick reaches the image through a remembered wrapper. changed is forwarded
    * with bit 0 set when restarting.
    */
   public static final void renderPosterItem(JSONObject item, boolean selected, Function0<Unit> onclick, Composer parentComposer, int changed) {
            // Both reference arguments are checked up front, so a null item or onclick throws
            // before any group is opened and the slot table is left untouched.
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onclick, "onclick");
            // Everything from here down to endRestartGroup belongs to this restart group. The two
            // calls must stay paired even when an early exit is added.
            Composer composer = parentComposer.startRestartGroup(-104647294);
            // The outer box centers its only child, the fixed-width column, inside whatever space
            // the caller gives.
            Alignment outerAlignment = Alignment.Companion.getCenter();
            composer.startReplaceableGroup(-1990474327);
            Modifier.Companion modifier = Modifier.Companion;
            // The same boxed 0 is passed to every materializer invoke call in this method.
            Integer zero = 0;
            // The measure policy is remembered in the slot table keyed by the alignment. The false
            // argument keeps the child from inheriting the box's minimum constraints.
            MeasurePolicy outerPolicy = BoxKt.rememberBoxMeasurePolicy(outerAlignment, false, composer, 0);
            composer.startReplaceableGroup(1376089394);

            // Density, layout direction and view configuration are read once here for the outer
            // node. The three CompositionLocal handles are kept so the column node below can
            // consume them again.
            CompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
            Density density = (Density) composer.consume(densityLocal);

            CompositionLocal layoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(layoutDirectionLocal);

            CompositionLocal viewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(viewConfigurationLocal);

            Objects.requireNonNull(ComposeUiNode.Companion);
            // The same ComposeUiNode constructor creates both the outer box node and the column
            // node.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The outer box is materialized from the bare Modifier.Companion, so it adds no size,
            // padding or drawing of its own.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> outerContent = LayoutKt.materializerOf(modifier);

            // throw null raises NullPointerException, so rendering stops here if invalidApplier returns. The
            // same check comes before every layout node below.
            if (!(composer.getApplier() instanceof Applier)) {
               ComposablesKt.invalidApplier();
               throw null;
            }

            // Each layout node below is set up in the same order: start a reusable node, create or
            // reuse it, disable reusing, push the four settings, re-enable reusing, then run the
            // materializer with a skippable updater.
            composer.startReusableNode();

            // On first composition the node is created. On later passes the node already at this
            // slot position is taken back with useNode, so the order of nodes must stay the same
            // between passes.
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            composer.disableReusing();
            // The four setter functions fetched here are reused for the column node. They only say
            // which property of the node each value goes to.
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodes.set(composer, outerPolicy, setMeasurePolicy);

            Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
            ComposeNodes.set(composer, density, setDensity);

            Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            ComposeNodes.set(composer, layoutDirection, setLayoutDirection);

            Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            // The updater wraps the same composer. The materializer applies the modifier chain to
            // the node just configured.
            Object outerSkippable = ComposeNodes.skippableUpdater(composer);

            ((Function3) outerContent).invoke(outerSkippable, composer, zero);

            // These two groups enclose the outer box's content. They are closed near the very end
            // of the method, after the title.
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);

            Dimens dimensCompanion = Dimens.INSTANCE;
            // The column is Dimens.posterWidth wide and only as tall as its poster box plus title,
            // centered vertically within the space it gets.
            Modifier columnSize = SizeKt.wrapContentHeight(SizeModifiers.width(modifier, Dimens.posterWidth), Alignment.Companion.getCenterVertically(), false);
            // smallPadding is 4 and is reused for the column padding, the live badge padding, the
            // badge and start-time text padding, and the title's leading and top padding.
            float smallPadding = 4;
            Modifier columnModifier = ComposeJava.padding(columnSize, smallPadding);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            composer.startReplaceableGroup(-1113030915);

            Arrangement arrangement = Arrangement.INSTANCE;
            // The column stacks children from the top with start alignment. The image box comes
            // first and the title second, because the title is emitted only after the image box's
            // end calls.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 0);

            composer.startReplaceableGroup(1376089394);

            // The column node consumes the same three locals through the handles kept from the
            // outer box.
            Density columnDensity = (Density) composer.consume(densityLocal);
            LayoutDirection columnLayoutDirection = (LayoutDirection) composer.consume(layoutDirectionLocal);
            ViewConfiguration columnViewConfiguration = (ViewConfiguration) composer.consume(viewConfigurationLocal);
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);

            if (!(composer.getApplier() instanceof Applier)) {
               ComposablesKt.invalidApplier();
               throw null;
            }

            composer.startReusableNode();

            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            composer.disableReusing();
            // The setters fetched for the outer box are reused. The column node differs from the
            // outer node only in policy and modifier.
            ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, columnDensity, setDensity);
            ComposeNodes.set(composer, columnLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, columnViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object columnSkippable = ComposeNodes.skippableUpdater(composer);

            ((Function3) columnContent).invoke(columnSkippable, composer, zero);

            composer.startReplaceableGroup(2058660585);
            // This group and the two opened before it hold all column content. They are closed,
            // along with the column node, right after the title text.
            composer.startReplaceableGroup(276693625);

            // Title falls back from "title" to "name" to "label"
            JsonFields.Companion jsonFields = JsonFields.Companion;

            // Only an empty result moves on to the next key. Given {"title":"","name":"Match"} the
            // title becomes "Match". With none of the three keys present it stays "" and the title
            // text below is still emitted, just empty.
            String title = jsonFields.getString(item, "title", "");
            Intrinsics.checkNotNull(title);

            if (title.length() == 0) {
               title = jsonFields.getString(item, "name", "");
               Intrinsics.checkNotNull(title);
            }

            if (title.length() == 0) {
               title = jsonFields.getString(item, "label", "");
               Intrinsics.checkNotNull(title);
            }

            // Image falls back from "bgImg" to "icon" to "thumb" to the interesting moment still
            String imageUrl = jsonFields.getString(item, "bgImg", "");
            // A null from JsonFields.getString would throw here instead of reaching GlideImage.
            // Given {"icon":"a.png","thumb":"b.png"} the URL becomes "a.png" and "thumb" is never
            // read.
            Intrinsics.checkNotNull(imageUrl);

            if (imageUrl.length() == 0) {
               imageUrl = jsonFields.getString(item, "icon", "");
               Intrinsics.checkNotNull(imageUrl);
            }

            if (imageUrl.length() == 0) {
               imageUrl = jsonFields.getString(item, "thumb", "");
               Intrinsics.checkNotNull(imageUrl);
            }

            if (imageUrl.length() == 0) {
               // getJSONObject and getString throw when the object or key is missing, so any such
               // gap lands in the catch and leaves an empty URL. GlideImage then gets "" instead
               // of a URL.
               try {
                  imageUrl = item.getJSONObject("interestingMoment").getString("_665x375");
                  // Throws if getString returned null, so a null never reaches GlideImage.
                  Intrinsics.checkNotNullExpressionValue(imageUrl, "{\n                    it\u20265x375\")\n                }");
               } catch (Exception e) {
                  imageUrl = "";
               }
            }

            Modifier.Companion companion = Modifier.Companion;
            // 1.7777778 is 16 divided by 9, so the poster box's height follows its width. A box
            // 160 units wide ends up 90 units high.
            Modifier posterModifier = AspectRatioKt.aspectRatio(companion, 1.7777778F, false);

            composer.startReplaceableGroup(-1990474327);
            // TopStart puts children that don't fill the box, such as the start-time badge, in the
            // top-left corner. The badge and caption overlays fill the box and place their
            // contents through their own alignment.
            MeasurePolicy posterPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);

            composer.startReplaceableGroup(1376089394);
            Density posterDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection posterLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration posterViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Objects.requireNonNull(ComposeUiNode.Companion);
            Function0<ComposeUiNode> posterNodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> posterContent = LayoutKt.materializerOf(posterModifier);

            if (!(composer.getApplier() instanceof Applier)) {
               ComposablesKt.invalidApplier();
               throw null;
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(posterNodeFactory);
            } else {
               composer.useNode();
            }
            composer.disableReusing();

            ComposeNodes.set(composer, posterPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeNodes.set(composer, posterDensity, ComposeUiNode.Companion.getSetDensity());
            ComposeNodes.set(composer, posterLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            ComposeNodes.set(composer, posterViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            composer.enableReusing();
            // The image box's content groups opened next are closed by the five end calls that
            // follow the caption block.
            Object posterSkippable = ComposeNodes.skippableUpdater(composer);

            ((Function3) posterContent).invoke(posterSkippable, composer, zero);

            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);

            long shimmerBase = AppColors.shimmerBase;
            long foreground = AppColors.textColor;

            // The shimmer runs between AppColors.shimmerBase and the text color at half opacity.
            long shimmerHighlight = AppColors.withAlpha(foreground, 0.5F);
            ShimmerParams shimmerParams = CardModifiers.shimmerParams(shimmerBase, shimmerHighlight);

            // Crop scaling fills the whole 16:9 area and cuts off whatever overflows it.
            ContentScale contentScale = ContentScale.Companion.getCrop();

            // GlideImage gets a CircularReveal built with 1000 as its duration.
            CircularReveal imageAnimation = new CircularReveal(1000, null);

            Modifier fillModifier = SizeKt.fillMaxSize(companion, 1.0F);
            // cornerRadius 8 is reused for the image clip, the start-time badge's outer padding
            // and the caption clip.
            float cornerRadius = 8;
            // The image fills the 16:9 box, is clipped to 8-unit rounded corners and sits on the
            // text color at 10% opacity. That backdrop shows wherever the image itself doesn't
            // cover.
            Modifier imageModifier = ComposeJava.background(ClipKt.clip(fillModifier, ComposeJava.roundedCornerShape(cornerRadius)), AppColors.withAlpha(foreground, 0.1F));

            // Remembered click handler, recreated only when onclick changes
            composer.startReplaceableGroup(1157296644);
            // changed compares onclick with the value stored at this slot on the last pass and
            // records the new one. A new lambda instance passed each time therefore rebuilds the
            // handler on every composition.
            boolean onclickChanged = composer.changed(onclick);
            Object clickAction = composer.rememberedValue();

            // A new handler is built when changed reports a changed onclick or when the stored value is
            // Composer.Companion.getEmpty(). Otherwise the instance stored earlier is reused as it is.
            if (onclickChanged || clickAction == Composer.Companion.getEmpty()) {
               // Wraps onclick in a Function0 so the handler can live in the remembered slot and
               // be passed to clickable.
               final class ClickAction extends Lambda implements Function0 {
                  /**
                   * Fixed at construction. A later onclick reaches the image only through a new
                   * ClickAction built when changed reports a difference.
                   */
                  public final Function0<Unit> onclick;

                  @Override
                  public final Object invoke() {
                     // Runs the onclick captured when this handler was built, then returns Unit.INSTANCE.
                     onclick.invoke();
                     return Unit.INSTANCE;
                  }

                  public ClickAction(Function0<Unit> onclick) {
                     super(0);
                     this.onclick = onclick;
                  }
               }
               // Storing the new handler makes later passes with an unchanged onclick read this
               // same instance back through rememberedValue.
               clickAction = new ClickAction(onclick);
               composer.updateRememberedValue(clickAction);
            }
            // Closes the remember group. It must close before any other group opens, or the slot
            // positions of everything after it shift.
            composer.endReplaceableGroup();

            // Shown when the poster image fails to load
            final class PosterFailureContent extends Lambda implements Function4 {
               /**
                * The item whose "type" decides which fallback visual the failure content shows. It
                * is the same object the enclosing call read its fields from.
                */
               public final JSONObject item;

               @Override
               public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                  // GlideImage calls invoke with four arguments: the box scope, the failure state,
                  // the composer and the change flags. Both reference arguments are checked just
                  // below.
                  BoxScope boxScope = (BoxScope) o;
                  GlideImageState.Failure failure = (GlideImageState.Failure) o1;
                  Composer composer = (Composer) o2;
                  int changedFlags = ((Number) o3).intValue();
                  Intrinsics.checkNotNullParameter(boxScope, "$this$GlideImage");
                  Intrinsics.checkNotNullParameter(failure, "it");

                  // Java binds & tighter than ^, so drawing is skipped only when the flags masked
                  // with 0x281 equal exactly 0x80 and the composer reports it may skip. Flags 0x80
                  // give 0 and may skip. Flags 0x81 give 1 and always redraw.
                  if ((changedFlags & 0x281 ^ 0x80) == 0 && composer.getSkipping()) {
                     composer.skipToGroupEnd();
                  } else {
                     Alignment boxAlignment = Alignment.Companion.getCenter();
                     Modifier.Companion modifier = Modifier.Companion;
                     Modifier fillModifier = SizeKt.fillMaxSize(modifier, 1.0F);
                     Color.Companion colorCompanion = Color.Companion;
                     // The error view fills the poster area with a 1-unit border in a fixed color
                     // and 8-unit rounded corners, matching the image clip.
                     Modifier borderModifier = CardModifiers.border(fillModifier, 1, ColorKt.Color(0xFFCCCCCC), ComposeJava.roundedCornerShape(8));
                     JSONObject source = item;
                     composer.startReplaceableGroup(-1990474327);
                     MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
                     composer.startReplaceableGroup(1376089394);
                     Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                     LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                     ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

                     Objects.requireNonNull(ComposeUiNode.Companion);
                     Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                     Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(borderModifier);

                     if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                     }

                     composer.startReusableNode();

                     if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                     } else {
                        composer.useNode();
                     }

                     composer.disableReusing();
                     ComposeNodes.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                     ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
                     ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                     ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                     composer.enableReusing();
                     Object boxSkippable = ComposeNodes.skippableUpdater(composer);

                     Integer zero = 0;
                     ((Function3) boxContent).invoke(boxSkippable, composer, zero);

                     composer.startReplaceableGroup(2058660585);
                     composer.startReplaceableGroup(-1253629305);

                     // Throws if the captured item is null. Nothing below checks it again.
                     Intrinsics.checkNotNullParameter(source, "src");
                     String type;
                     try {
                        // isNull is true both when "type" is absent and when it holds JSON null,
                        // and both give "". Any exception from getString also falls back to "".
                        if (!source.isNull("type")) {
                           type = source.getString("type");
                        } else {
                           type = "";
                        }
                     } catch (Exception e) {
                        type = "";
                     }
                     Intrinsics.checkNotNull(type);

                     // Two fallback visuals: the vector icon when equals (ignoring case) accepts type against
                     // "xtLive", otherwise the image_not_available drawable.
                     if (StringsKt.equals(type, "xtLive", true)) {
                        // The two branches open groups with different keys, so switching between
                        // the live icon and the drawable replaces the content rather than reusing
                        // it.
                        composer.startReplaceableGroup(99950758);
                        // The vector painter is remembered by the composer for the filled live-TV
                        // icon.
                        VectorPainter painter = VectorPainterKt.rememberVectorPainter(LiveTvKt.getLiveTv(Icons.Filled.INSTANCE), composer, 0);
                        long tint = AppColors.textColor;
                        // The icon is square, inset by 20 on each side and tinted with the text
                        // color, centered in the bordered box.
                        IconComposables.icon(painter, "no image", ComposeJava.padding(AspectRatioKt.aspectRatio(modifier, 1.0F, false), 20), tint, composer, 3512, 0);
                     } else {
                        composer.startReplaceableGroup(99951264);
                        // The drawable fallback is used for any other type, including an empty
                        // one.
                        ImageKt.Image(PainterResources_androidKt.painterResource(app.sbox.mobile.trezorx.R.drawable.image_not_available, composer, 0), "no image", null,
                              null, null, 0.0F, null, composer, 56, 124);
                     }
                     // Closes the branch group, then the content groups, the box node, the locals
                     // group and the policy group, in reverse order of opening.
                     composer.endReplaceableGroup();
                     composer.endReplaceableGroup();
                     composer.endReplaceableGroup();
                     composer.endNode();
                     composer.endReplaceableGroup();
                     composer.endReplaceableGroup();
                  }

                  // Returns Unit whether the content was drawn or skipped.
                  return Unit.INSTANCE;
               }

               /**
                * The 4 matches the count of arguments invoke takes.
                */
               public PosterFailureContent(JSONObject item) {
                  super(4);
                  this.item = item;
               }
            }

            // The remembered clickAction is cast to Function0 here, so whatever sits in that slot
            // must implement Function0 or this line throws ClassCastException. PosterFailureContent
            // gets the same item that the rest of this call reads.
            GlideImage.GlideImage(imageUrl, ComposeJava.clickable(imageModifier, (Function0) clickAction), null, null, null, null, contentScale,
                  "Poster item", 0.0F, null, imageAnimation, shimmerParams,
                  null, app.sbox.mobile.trezorx.R.drawable.poster, null,
                  (Function4) ComposableLambdaKt.composableLambda(composer, -819890220, true, new PosterFailureContent(item)), composer, 14155776,
                  196616, 21308);

            // A missing "overlayStyle", a JSON null or a read failure all give "", which leads to
            // the duration branch below.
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

            Intrinsics.checkNotNull(overlayStyle);

            // Overlay badge in the corner of the poster
            if (Intrinsics.areEqual(overlayStyle, "live")) {
               // Each of the three badge branches opens its group with a different key, so a
               // change of overlayStyle between passes swaps the badge subtree instead of patching
               // it.
               composer.startReplaceableGroup(2050813716);

               Alignment badgeAlignment = Alignment.Companion.getBottomEnd();
               // The badge box fills the poster, is inset by 10 and puts its child in the
               // bottom-end corner.
               Modifier badgeBoxModifier = ComposeJava.padding(SizeKt.fillMaxSize(companion, 1.0F), 10);

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy badgePolicy = BoxKt.rememberBoxMeasurePolicy(badgeAlignment, false, composer, 0);
               composer.startReplaceableGroup(1376089394);

               CompositionLocal badgeDensityLocal = CompositionLocalsKt.getLocalDensity();
               Density badgeDensity = (Density) composer.consume(badgeDensityLocal);

               CompositionLocal badgeLayoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
               LayoutDirection badgeLayoutDirection = (LayoutDirection) composer.consume(badgeLayoutDirectionLocal);

               CompositionLocal badgeViewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
               ViewConfiguration badgeViewConfiguration = (ViewConfiguration) composer.consume(badgeViewConfigurationLocal);

               Function0<ComposeUiNode> badgeNodeFactory = ComposeUiNode.Companion.getConstructor();
               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> badgeContent = LayoutKt.materializerOf(badgeBoxModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(badgeNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               Function2<ComposeUiNode, MeasurePolicy, Unit> setBadgeMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeNodes.set(composer, badgePolicy, setBadgeMeasurePolicy);

               Function2<ComposeUiNode, Density, Unit> setBadgeDensity = ComposeUiNode.Companion.getSetDensity();
               ComposeNodes.set(composer, badgeDensity, setBadgeDensity);

               Function2<ComposeUiNode, LayoutDirection, Unit> setBadgeLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
               ComposeNodes.set(composer, badgeLayoutDirection, setBadgeLayoutDirection);

               Function2<ComposeUiNode, ViewConfiguration, Unit> setBadgeViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
               ComposeNodes.set(composer, badgeViewConfiguration, setBadgeViewConfiguration);
               composer.enableReusing();
               Object badgeSkippable = ComposeNodes.skippableUpdater(composer);
               ((Function3) badgeContent).invoke(badgeSkippable, composer, zero);
               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();

               // The live badge is clipped to 5-unit rounded corners, filled with
               // AppColors.liveBadgeColor and padded by 4 around the icon and text.
               Modifier badgeModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(companion, ComposeJava.roundedCornerShape(5)), AppColors.liveBadgeColor), smallPadding);

               composer.startReplaceableGroup(-1989997165);
               Arrangement rowArrangement = Arrangement.INSTANCE;

               // The row places its children from the start edge and centers them vertically, so
               // the 14-unit icon lines up with the text.
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 0);

               composer.startReplaceableGroup(1376089394);
               Density rowDensity = (Density) composer.consume(badgeDensityLocal);
               LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(badgeLayoutDirectionLocal);
               ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(badgeViewConfigurationLocal);
               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(badgeModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();

               if (composer.getInserting()) {
                  // The row node is created with the same constructor as the badge box node.
                  composer.createNode(badgeNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               ComposeNodes.set(composer, rowPolicy, setBadgeMeasurePolicy);
               ComposeNodes.set(composer, rowDensity, setBadgeDensity);
               ComposeNodes.set(composer, rowLayoutDirection, setBadgeLayoutDirection);
               ComposeNodes.set(composer, rowViewConfiguration, setBadgeViewConfiguration);
               composer.enableReusing();
               Object rowSkippable = ComposeNodes.skippableUpdater(composer);

               ((Function3) rowContent).invoke(rowSkippable, composer, zero);

               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-326682362);

               // The checklist icon is drawn at 14 by 14 units and tinted with the text color,
               // which is also kept as the badge text color.
               Modifier iconModifier = SizeModifiers.size(companion, 14);
               long badgeTextColor;
               // The live badge pairs an icon with the R.string.live text. The upcoming and
               // duration badges carry text only, on AppColors.badgeColor.
               IconComposables.icon(VectorPainterKt.rememberVectorPainter(ChecklistKt.getChecklist(Icons.Filled.INSTANCE), composer, 0), "Checklist", iconModifier, badgeTextColor = AppColors.textColor, composer, 3512, 0);

               // A 2-unit spacer separates the icon from the text.
               SpacerKt.Spacer(SizeModifiers.width(companion, 2), composer, 6);

               String liveText = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.live, composer, 0);
               FontFamily badgeFont = AppFonts.AppFontFamily;
               FontWeight.Companion badgeFontWeightCompanion = FontWeight.Companion;
               FontWeight badgeFontWeight = FontWeight.Companion.getSemiBold();

               // The badge text uses the app font, semibold, scaled from 12.
               Texts.text(liveText, null, badgeTextColor, AppFonts.scaledSp(12, composer, 0), null, badgeFontWeight, badgeFont, 0L, null,
                     ComposeJava.textAlign(5), 0L, 0, false, 1, null, null,
                     composer, 1769856, 3072, 56722);

               // Nine group ends and two node ends undo, in reverse, what the live branch opened:
               // the row content, the row node, the row groups, the box content, the box node, the
               // box groups and the branch group.
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
            } else if (Intrinsics.areEqual(overlayStyle, "upcoming")) {
               // The upcoming badge has no row and no icon. A centered inner box holds just the
               // text.
               composer.startReplaceableGroup(2050815443);

               Alignment badgeAlignment = Alignment.Companion.getBottomEnd();
               Modifier badgeBoxModifier = ComposeJava.padding(SizeKt.fillMaxSize(companion, 1.0F), 10);

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy badgePolicy = BoxKt.rememberBoxMeasurePolicy(badgeAlignment, false, composer, 0);
               composer.startReplaceableGroup(1376089394);

               CompositionLocal badgeDensityLocal = CompositionLocalsKt.getLocalDensity();
               Density badgeDensity = (Density) composer.consume(badgeDensityLocal);

               CompositionLocal badgeLayoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
               LayoutDirection badgeLayoutDirection = (LayoutDirection) composer.consume(badgeLayoutDirectionLocal);

               CompositionLocal badgeViewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
               ViewConfiguration badgeViewConfiguration = (ViewConfiguration) composer.consume(badgeViewConfigurationLocal);

               Function0<ComposeUiNode> badgeNodeFactory = ComposeUiNode.Companion.getConstructor();

               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> badgeContent = LayoutKt.materializerOf(badgeBoxModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(badgeNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               Function2<ComposeUiNode, MeasurePolicy, Unit> setBadgeMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeNodes.set(composer, badgePolicy, setBadgeMeasurePolicy);

               Function2<ComposeUiNode, Density, Unit> setBadgeDensity = ComposeUiNode.Companion.getSetDensity();
               ComposeNodes.set(composer, badgeDensity, setBadgeDensity);

               Function2<ComposeUiNode, LayoutDirection, Unit> setBadgeLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
               ComposeNodes.set(composer, badgeLayoutDirection, setBadgeLayoutDirection);

               Function2<ComposeUiNode, ViewConfiguration, Unit> setBadgeViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
               ComposeNodes.set(composer, badgeViewConfiguration, setBadgeViewConfiguration);
               composer.enableReusing();
               Object badgeSkippable = ComposeNodes.skippableUpdater(composer);

               ((Function3) badgeContent).invoke(badgeSkippable, composer, zero);
               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               Alignment innerAlignment = Alignment.Companion.getCenter();
               // The inner box is clipped to 5-unit corners and filled with AppColors.badgeColor.
               // The text padding sits inside that fill.
               Modifier innerModifier = ComposeJava.background(ClipKt.clip(companion, ComposeJava.roundedCornerShape(5)), AppColors.badgeColor);

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy innerPolicy = BoxKt.rememberBoxMeasurePolicy(innerAlignment, false, composer, 0);
               composer.startReplaceableGroup(1376089394);

               Density innerDensity = (Density) composer.consume(badgeDensityLocal);
               LayoutDirection innerLayoutDirection = (LayoutDirection) composer.consume(badgeLayoutDirectionLocal);
               ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(badgeViewConfigurationLocal);

               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerContent = LayoutKt.materializerOf(innerModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(badgeNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               ComposeNodes.set(composer, innerPolicy, setBadgeMeasurePolicy);
               ComposeNodes.set(composer, innerDensity, setBadgeDensity);
               ComposeNodes.set(composer, innerLayoutDirection, setBadgeLayoutDirection);
               ComposeNodes.set(composer, innerViewConfiguration, setBadgeViewConfiguration);
               composer.enableReusing();
               Object innerSkippable = ComposeNodes.skippableUpdater(composer);

               ((Function3) innerContent).invoke(innerSkippable, composer, zero);

               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               Modifier textModifier = ComposeJava.padding(companion, smallPadding);
               // The label comes from R.string.upcoming, so it follows the device language.
               String upcomingText = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.upcoming, composer, 0);
               long badgeTextColor = AppColors.textColor;
               FontFamily badgeFont = AppFonts.AppFontFamily;
               FontWeight.Companion badgeFontWeightCompanion = FontWeight.Companion;
               FontWeight badgeFontWeight = FontWeight.Companion.getSemiBold();

               Texts.text(upcomingText, textModifier, badgeTextColor, AppFonts.scaledSp(12, composer, 0), null, badgeFontWeight, badgeFont, 0L,
                     null, ComposeJava.textAlign(5), 0L, 0, false, 1, null, null,
                     composer, 1769904, 3072, 56720);

               // Same nine group ends and two node ends as the live branch, in reverse order of
               // opening.
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
            } else {
               // This branch group opens even when no duration is drawn. That way the branch takes
               // the same group slot whether the badge appears or not.
               composer.startReplaceableGroup(2050816783);

               // Starts as "". If getString throws, the catch leaves it unchanged and no badge is
               // drawn.
               String duration = "";

               try {
                  if (item.isNull("duration")) {
                     duration = "";
                  } else {
                     duration = item.getString("duration");
                  }
               } catch (Exception e) {
               }

               Intrinsics.checkNotNull(duration);

               // Only a non-empty duration draws a badge. A duration of "" shows nothing, while
               // "1:30:00" shows that text unchanged in the bottom-end corner.
               if (duration.length() > 0) {
                  Alignment badgeAlignment = Alignment.Companion.getBottomEnd();
                  Modifier badgeBoxModifier = ComposeJava.padding(SizeKt.fillMaxSize(companion, 1.0F), 10);

                  composer.startReplaceableGroup(-1990474327);
                  MeasurePolicy badgePolicy = BoxKt.rememberBoxMeasurePolicy(badgeAlignment, false, composer, 0);
                  composer.startReplaceableGroup(1376089394);

                  CompositionLocal badgeDensityLocal = CompositionLocalsKt.getLocalDensity();
                  Density badgeDensity = (Density) composer.consume(badgeDensityLocal);
                  CompositionLocal badgeLayoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
                  LayoutDirection badgeLayoutDirection = (LayoutDirection) composer.consume(badgeLayoutDirectionLocal);
                  CompositionLocal badgeViewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
                  ViewConfiguration badgeViewConfiguration = (ViewConfiguration) composer.consume(badgeViewConfigurationLocal);

                  Function0<ComposeUiNode> badgeNodeFactory = ComposeUiNode.Companion.getConstructor();

                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> badgeContent = LayoutKt.materializerOf(badgeBoxModifier);

                  if (!(composer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                     throw null;
                  }

                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(badgeNodeFactory);
                  } else {
                     composer.useNode();
                  }

                  composer.disableReusing();
                  Function2<ComposeUiNode, MeasurePolicy, Unit> setBadgeMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                  ComposeNodes.set(composer, badgePolicy, setBadgeMeasurePolicy);

                  Function2<ComposeUiNode, Density, Unit> setBadgeDensity = ComposeUiNode.Companion.getSetDensity();
                  ComposeNodes.set(composer, badgeDensity, setBadgeDensity);

                  Function2<ComposeUiNode, LayoutDirection, Unit> setBadgeLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                  ComposeNodes.set(composer, badgeLayoutDirection, setBadgeLayoutDirection);

                  Function2<ComposeUiNode, ViewConfiguration, Unit> setBadgeViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                  ComposeNodes.set(composer, badgeViewConfiguration, setBadgeViewConfiguration);
                  composer.enableReusing();
                  Object badgeSkippable = ComposeNodes.skippableUpdater(composer);

                  ((Function3) badgeContent).invoke(badgeSkippable, composer, zero);

                  composer.startReplaceableGroup(2058660585);
                  composer.startReplaceableGroup(-1253629305);

                  Alignment innerAlignment = Alignment.Companion.getCenter();
                  Modifier innerModifier = ComposeJava.background(ClipKt.clip(companion, ComposeJava.roundedCornerShape(5)), AppColors.badgeColor);

                  composer.startReplaceableGroup(-1990474327);
                  MeasurePolicy innerPolicy = BoxKt.rememberBoxMeasurePolicy(innerAlignment, false, composer, 0);
                  composer.startReplaceableGroup(1376089394);
                  Density innerDensity = (Density) composer.consume(badgeDensityLocal);
                  LayoutDirection innerLayoutDirection = (LayoutDirection) composer.consume(badgeLayoutDirectionLocal);
                  ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(badgeViewConfigurationLocal);

                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerContent = LayoutKt.materializerOf(innerModifier);

                  if (!(composer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                     throw null;
                  }

                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(badgeNodeFactory);
                  } else {
                     composer.useNode();
                  }

                  composer.disableReusing();
                  ComposeNodes.set(composer, innerPolicy, setBadgeMeasurePolicy);
                  ComposeNodes.set(composer, innerDensity, setBadgeDensity);
                  ComposeNodes.set(composer, innerLayoutDirection, setBadgeLayoutDirection);
                  ComposeNodes.set(composer, innerViewConfiguration, setBadgeViewConfiguration);
                  composer.enableReusing();
                  Object innerSkippable = ComposeNodes.skippableUpdater(composer);

                  ((Function3) innerContent).invoke(innerSkippable, composer, zero);

                  composer.startReplaceableGroup(2058660585);
                  composer.startReplaceableGroup(-1253629305);

                  Modifier textModifier = ComposeJava.padding(companion, smallPadding);
                  long badgeTextColor = AppColors.textColor;
                  FontFamily badgeFont = AppFonts.AppFontFamily;
                  FontWeight.Companion badgeFontWeightCompanion = FontWeight.Companion;
                  FontWeight badgeFontWeight = FontWeight.Companion.getSemiBold();

                  // The duration is shown exactly as stored, with no parsing or formatting.
                  Texts.text(duration, textModifier, badgeTextColor, AppFonts.scaledSp(12, composer, 0), null, badgeFontWeight, badgeFont, 0L,
                        null, ComposeJava.textAlign(5), 0L, 0, false, 1, null,
                        null, composer, 1769904, 3072, 56720);

                  // Eight group ends and two node ends close the duration badge. The branch group
                  // itself is closed just after the if, so it closes in both cases.
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endNode();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endNode();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
               }
               // Closes the branch group for both outcomes of the duration check.
               composer.endReplaceableGroup();
            }

            // get throws when "startUtcMs" is missing, and Long.parseLong throws on text that
            // isn't a whole number such as "1.5". Both leave startMs at 0, so no start-time badge
            // is drawn.
            long startMs = 0L;
            try {
               startMs = Long.parseLong(item.get("startUtcMs").toString());
            } catch (Exception e) {
            }

            // Start time badge
            composer.startReplaceableGroup(2050818521);

            // Zero and negative values draw nothing.
            if (startMs > 0L) {
               // The pattern gives a two-digit 24-hour time, a bar, then a two-digit day and
               // month, so nine past nine in the evening reads "21:09 | " followed by day and
               // month. SimpleDateFormat uses the device's default time zone and locale.
               String startText = new SimpleDateFormat("HH:mm | dd/MM").format(new Date(startMs));
               Intrinsics.checkNotNullExpressionValue(startText, "sdf.format(Date(ms))");

               Alignment timeAlignment = Alignment.Companion.getCenter();
               Modifier.Companion timeCompanion = Modifier.Companion;
               // The badge is inset by 8 and clipped to 5-unit corners. It doesn't fill the
               // poster, so the image box's TopStart policy puts it in the top-left corner.
               Modifier timeBoxModifier = ClipKt.clip(ComposeJava.padding(timeCompanion, cornerRadius), ComposeJava.roundedCornerShape(5));

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy timePolicy = BoxKt.rememberBoxMeasurePolicy(timeAlignment, false, composer, 0);
               composer.startReplaceableGroup(1376089394);

               CompositionLocal timeDensityLocal = CompositionLocalsKt.getLocalDensity();
               Density timeDensity = (Density) composer.consume(timeDensityLocal);
               CompositionLocal timeLayoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
               LayoutDirection timeLayoutDirection = (LayoutDirection) composer.consume(timeLayoutDirectionLocal);
               CompositionLocal timeViewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
               ViewConfiguration timeViewConfiguration = (ViewConfiguration) composer.consume(timeViewConfigurationLocal);

               Objects.requireNonNull(ComposeUiNode.Companion);
               Function0<ComposeUiNode> timeNodeFactory = ComposeUiNode.Companion.getConstructor();

               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> timeContent = LayoutKt.materializerOf(timeBoxModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();

               if (composer.getInserting()) {
                  composer.createNode(timeNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               Function2<ComposeUiNode, MeasurePolicy, Unit> setTimeMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeNodes.set(composer, timePolicy, setTimeMeasurePolicy);

               Function2<ComposeUiNode, Density, Unit> setTimeDensity = ComposeUiNode.Companion.getSetDensity();
               ComposeNodes.set(composer, timeDensity, setTimeDensity);

               Function2<ComposeUiNode, LayoutDirection, Unit> setTimeLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
               ComposeNodes.set(composer, timeLayoutDirection, setTimeLayoutDirection);

               Function2<ComposeUiNode, ViewConfiguration, Unit> setTimeViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
               ComposeNodes.set(composer, timeViewConfiguration, setTimeViewConfiguration);
               composer.enableReusing();
               Object timeSkippable = ComposeNodes.skippableUpdater(composer);

               ((Function3) timeContent).invoke(timeSkippable, composer, zero);
               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               // The background is applied inside the clipped outer box, so the badgeColor fill
               // takes the rounded corners.
               Modifier timeModifier = ComposeJava.background(timeCompanion, AppColors.badgeColor);

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy timeInnerPolicy = BoxKt.rememberBoxMeasurePolicy(timeAlignment, false, composer, 0);
               composer.startReplaceableGroup(1376089394);
               Density timeInnerDensity = (Density) composer.consume(timeDensityLocal);
               LayoutDirection timeInnerLayoutDirection = (LayoutDirection) composer.consume(timeLayoutDirectionLocal);
               ViewConfiguration timeInnerViewConfiguration = (ViewConfiguration) composer.consume(timeViewConfigurationLocal);

               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> timeInnerContent = LayoutKt.materializerOf(timeModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(timeNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               ComposeNodes.set(composer, timeInnerPolicy, setTimeMeasurePolicy);
               ComposeNodes.set(composer, timeInnerDensity, setTimeDensity);
               ComposeNodes.set(composer, timeInnerLayoutDirection, setTimeLayoutDirection);
               ComposeNodes.set(composer, timeInnerViewConfiguration, setTimeViewConfiguration);
               composer.enableReusing();
               Object timeInnerSkippable = ComposeNodes.skippableUpdater(composer);
               ((Function3) timeInnerContent).invoke(timeInnerSkippable, composer, zero);

               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               Modifier timeTextModifier = ComposeJava.padding(timeCompanion, smallPadding);
               long timeTextColor = AppColors.textColor;
               FontFamily timeFont = AppFonts.AppFontFamily;
               FontWeight.Companion timeFontWeightCompanion = FontWeight.Companion;
               FontWeight timeFontWeight = FontWeight.Companion.getSemiBold();

               // The start time uses a smaller scaled size of 10 than the other badges' 12.
               Texts.text(startText, timeTextModifier, timeTextColor, AppFonts.scaledSp(10, composer, 0), null, timeFontWeight, timeFont, 0L, null,
                     ComposeJava.textAlign(5), 0L, 0, false, 1, null, null,
                     composer, 1769904, 3072, 56720);

               // Eight group ends and two node ends close the start-time badge in reverse order.
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
            }
            // Closes the start-time group for both outcomes of the check.
            composer.endReplaceableGroup();

            // Caption from "rem", falling back to "event_league"
            String remark;
            // A missing key, JSON null or read failure gives "". The trim below then decides
            // whether "event_league" is consulted.
            try {
               if (!item.isNull("rem")) {
                  remark = item.getString("rem");
               } else {
                  remark = "";
               }
            } catch (Exception e) {
               remark = "";
            }

            Intrinsics.checkNotNull(remark);

            // The caption is the trimmed remark. event_league is tried only when that result is
            // empty.
            String caption = StringsKt.trim((CharSequence) remark).toString();

            // Whitespace-only remarks count as empty. A "rem" of "  " falls through to
            // "event_league", while " Final " becomes "Final" and the league is never read.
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
               Intrinsics.checkNotNull(league);
               caption = StringsKt.trim((CharSequence) league).toString();
            }

            // The caption group opens before the emptiness check, so it holds its slot whether the
            // caption is drawn or not.
            composer.startReplaceableGroup(-695906974);

            if (caption.length() != 0) {
               Alignment captionAlignment = Alignment.Companion.getCenter();
               Modifier.Companion captionCompanion = Modifier.Companion;
               // The caption layer fills the poster, is inset by 20 and centers its content.
               Modifier captionBoxModifier = ComposeJava.padding(SizeKt.fillMaxSize(captionCompanion, 1.0F), 20);

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy captionPolicy = BoxKt.rememberBoxMeasurePolicy(captionAlignment, false, composer, 0);
               composer.startReplaceableGroup(1376089394);

               CompositionLocal captionDensityLocal = CompositionLocalsKt.getLocalDensity();
               Density captionDensity = (Density) composer.consume(captionDensityLocal);
               LayoutDirection captionLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
               ViewConfiguration captionViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

               ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
               Objects.requireNonNull(nodeCompanion);
               Function0<ComposeUiNode> captionNodeFactory = ComposeUiNode.Companion.getConstructor();

               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> captionContent = LayoutKt.materializerOf(captionBoxModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(captionNodeFactory);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               ComposeNodes.set(composer, captionPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
               ComposeNodes.set(composer, captionDensity, ComposeUiNode.Companion.getSetDensity());
               ComposeNodes.set(composer, captionLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
               ComposeNodes.set(composer, captionViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
               composer.enableReusing();
               Object captionSkippable = ComposeNodes.skippableUpdater(composer);

               ((Function3) captionContent).invoke(captionSkippable, composer, zero);

               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               // The inner box shrinks to the text size, stays centered and is clipped to 8-unit
               // corners.
               Modifier captionInnerModifier = ClipKt.clip(SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), ComposeJava.roundedCornerShape(cornerRadius));

               composer.startReplaceableGroup(-1990474327);
               MeasurePolicy captionInnerPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);

               composer.startReplaceableGroup(1376089394);
               Density captionInnerDensity = (Density) composer.consume(captionDensityLocal);
               LayoutDirection captionInnerLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
               ViewConfiguration captionInnerViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

               // Reads the constructor from the companion fetched earlier in this block. It is the
               // same constructor the other nodes use.
               Function0<ComposeUiNode> captionConstructor = nodeCompanion.getConstructor();
               Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> captionInnerContent = LayoutKt.materializerOf(captionInnerModifier);

               if (!(composer.getApplier() instanceof Applier)) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }

               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(captionConstructor);
               } else {
                  composer.useNode();
               }

               composer.disableReusing();
               ComposeNodes.set(composer, captionInnerPolicy, nodeCompanion.getSetMeasurePolicy());
               ComposeNodes.set(composer, captionInnerDensity, nodeCompanion.getSetDensity());
               ComposeNodes.set(composer, captionInnerLayoutDirection, nodeCompanion.getSetLayoutDirection());
               ComposeNodes.set(composer, captionInnerViewConfiguration, nodeCompanion.getSetViewConfiguration());
               composer.enableReusing();
               Object captionInnerSkippable = ComposeNodes.skippableUpdater(composer);

               ((Function3) captionInnerContent).invoke(captionInnerSkippable, composer, zero);

               composer.startReplaceableGroup(2058660585);
               composer.startReplaceableGroup(-1253629305);

               // The caption text is padded by 3 inside the clipped inner box.
               Modifier captionTextModifier = ComposeJava.padding(captionCompanion, 3);
               long captionFontSize = AppFonts.scaledSp(11, composer, 0);
               long captionColor = AppColors.textColor;
               FontFamily captionFont = AppFonts.AppFontFamily;
               FontWeight captionFontWeight = FontWeight.Companion.getBold();

               // Caption text gets a drop shadow to stay readable over the image
               Shadow captionShadow = CardModifiers.shadow(AppColors.black, 2.0F, 2.0F, 4.0F);
               // Color, size, weight, font and shadow all travel in this one style. The text call
               // below passes 0L and nulls for those slots so the style decides them.
               TextStyle captionStyle = CardModifiers.textStyle(captionColor, captionFontSize, captionFontWeight, captionFont, captionShadow);

               // The caption draws in bold, scaled from 11, with the drop shadow from
               // captionStyle.
               Texts.text(caption, captionTextModifier, 0L, 0L, null, null, null, 0L, null, ComposeJava.textAlign(3), 0L, 0, false, 1, null,
                     captionStyle, composer, 48, 3072, 24060);

               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
               composer.endNode();
               composer.endReplaceableGroup();
               composer.endReplaceableGroup();
            }
            // Closes the caption group for both outcomes of the emptiness check.
            composer.endReplaceableGroup();

            // This run of G and H calls mirrors, in reverse, the image box opened above.
            // Keep the counts in step when a layout level is added or removed.
            composer.endReplaceableGroup();
            // Together with the end call just above, these close the image box's content groups,
            // its node, its locals group and its policy group. Only after this does the column
            // move on to the title.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // Title below the poster
            Modifier titleModifier = SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, smallPadding, smallPadding, 0.0F, 0.0F), 1.0F);

            // The title uses the text color, the app font and semibold weight at a scaled size of
            // 12, like the badge text.
            long textColor = AppColors.textColor;
            FontFamily fontFamily = AppFonts.AppFontFamily;
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();

            // The title is emitted inside the column after the image box is closed, so it appears
            // under the poster. It has start and top padding of 4 and fills the column width.
            Texts.text(title, titleModifier, textColor, AppFonts.scaledSp(12, composer, 0), null, fontWeight, fontFamily, 0L, null,
                  ComposeJava.textAlign(3), 0L, 2, false, 1, null, null, composer,
                  1769904, 3120, 54672);

            // These ten ends close, in order, the column content, the column node and its groups,
            // the outer content, the outer node and its groups. Only the restart group is left
            // open.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // A restart lambda is registered only when endRestartGroup returns a non-null scope. On null nothing
            // is registered and this call just returns.
            ScopeUpdateScope scope = composer.endRestartGroup();
            // A null scope means nothing is registered and the method just returns.
            if (scope != null) {
               // Captures all four arguments so a restart can call renderPosterItem again without
               // the caller.
               final class RestartContent extends Lambda implements Function2 {
                  public final JSONObject item;
                  public final boolean selected;
                  public final Function0<Unit> onclick;
                  /**
                   * The change flags from the original call. The restart passes them on with bit 0
                   * set.
                   */
                  public final int changed;

                  @Override
                  public final Object invoke(Object o, Object o1) {
                     // Uses the composer the restart is given. The second argument is read as an
                     // int and then dropped.
                     Composer composer = (Composer) o;
                     ((Number) o1).intValue();
                     // Setting bit 0 turns changed 0 into 1 and 6 into 7, while a value that
                     // already has bit 0 set, such as 1, stays the same.
                     PosterItemKt.renderPosterItem(item, selected, onclick, composer, changed | 1);
                     return Unit.INSTANCE;
                  }

                  /**
                   * Sets the arity to 2 and stores the arguments unchanged.
                   */
                  public RestartContent(JSONObject item, boolean selected, Function0<Unit> onclick, int changed) {
                     // The 2 matches the count of arguments invoke takes.
                     super(2);
                     this.item = item;
                     this.selected = selected;
                     this.onclick = onclick;
                     this.changed = changed;
                  }
               }
               // Registering the lambda lets Compose re-run this call for this scope with the
               // captured item, selected flag, onclick and flags.
               scope.updateScope(new RestartContent(item, selected, onclick, changed));
            }
   }

}
