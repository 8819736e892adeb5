/*
 * Draws one poster card from a JSON object with Jetpack Compose, emitting layout nodes directly
 * through the Composer. An outer centered box holds a fixed-width column. The column holds a
 * square image box, a spacer, the profile name, the expiry date and, for expired posters, the
 * active code. The image box shows the style logo through GlideImage and, once the poster has
 * expired, a delete button in its corner. Every group and node that is started is ended in reverse
 * order before endRestartGroup, which then registers a lambda that calls PosterItem again with the
 * same arguments.
 */
package app.ui.poster;

import kotlin.jvm.functions.Function4;

import com.skydoves.landscapist.glide.GlideImage;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.CardModifiers;
import app.ui.box.ComposeJava;
import com.skydoves.landscapist.CircularReveal;
import com.skydoves.landscapist.ShimmerParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import app.theme.AppColors;

import app.theme.Dimens;

import app.components.TextComponents;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.Html_androidKt;

import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * Holds only the static PosterItem composable and its private rethrow helper, and keeps no state
 * of its own.
 */
public final class PosterItemKt4 {
    /**
     * Builds the card for item. selected only changes the name color, onclick fires on a tap on
     * the image, and onDeleteClick fires on the delete button, which exists only when expire_date
     * is in the past. composer and changed follow the Compose calling convention. A missing or
     * non-numeric expire_date makes getLong throw a JSONException, which leaves the method as is.
     */
    public static final void PosterItem(JSONObject item, boolean selected, Function0<Unit> onDeleteClick,
            Function0<Unit> onclick, Composer composer, int changed) {
        // All work sits in one try, so any Throwable, checked or not, leaves through sneakyThrow
        // without a throws clause on the method.
        try {
            // The null checks on the non-null parameters throw at once, before any group is
            // opened.
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onDeleteClick, "onDeleteClick");
            Intrinsics.checkNotNullParameter(onclick, "onclick");
            // Opens the restart group that endRestartGroup closes at the end; this pair marks the
            // region Compose can rerun by itself.
            Composer group = composer.startRestartGroup(1866391554);
            Alignment boxAlignment = Alignment.Companion.getCenter();
            group.startReplaceableGroup(-1990474327);
            Modifier.Companion modifier = Modifier.Companion;
            // A boxed zero, passed as the last argument to each materializer invoke below.
            Integer zero = 0;
            // Center alignment for the outer box; false means minimum constraints are not
            // propagated to its child.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, group, 0);
            group.startReplaceableGroup(1376089394);
            // Density, layout direction and view configuration are read from the composition
            // locals and set on each node. The column reuses these local handles.
            CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            Density density = (Density) group.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = (LayoutDirection) group.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) group.consume(localViewConfiguration);
            Objects.requireNonNull(ComposeUiNode.Companion);
            // This factory and the setters fetched below serve the outer box and the column; the
            // image and delete boxes use their own copies.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(modifier);
            // Nodes can only be emitted with a valid applier. Otherwise invalidApplier is called,
            // and the throw ends the branch so control never reaches node creation.
            if (!(group.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            group.startReusableNode();
            // On first composition a new node is created from the factory; on recomposition the
            // node already at this slot is used. Either way the same node receives the values set
            // below.
            if (group.getInserting()) {
                group.createNode(nodeFactory);
            } else {
                group.useNode();
            }
            // Reusing is switched off while the measure policy and locals are handed to
            // ComposeNodes.set with their ComposeUiNode setters, and switched back on afterwards.
            group.disableReusing();
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodes.set(group, boxPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
            ComposeNodes.set(group, density, setDensity);
            Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            ComposeNodes.set(group, layoutDirection, setLayoutDirection);
            Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            ComposeNodes.set(group, viewConfiguration, setViewConfiguration);
            group.enableReusing();
            // The materializer built from the modifier is invoked with the node's skippable
            // updater, so the modifier is attached before any child is emitted.
            Object boxUpdater = ComposeNodes.skippableUpdater(group);
            ((Function3) boxContent).invoke(boxUpdater, group, zero);
            group.startReplaceableGroup(2058660585);
            group.startReplaceableGroup(-1253629305);
            // The column width is fixed to Dimens.posterWidth, and the same padding value is
            // reused for the name, date and code offsets below.
            Modifier columnSize = SizeKt.wrapContentHeight(SizeModifiers.width(modifier, Dimens.posterWidth), Alignment.Companion.getCenterVertically(), false);
            float padding = 4;
            Modifier columnModifier = ComposeJava.padding(columnSize, padding);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            group.startReplaceableGroup(-1113030915);
            // Children stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, group, 0);
            group.startReplaceableGroup(1376089394);
            Density columnDensity = (Density) group.consume(localDensity);
            LayoutDirection columnLayoutDirection = (LayoutDirection) group.consume(localLayoutDirection);
            ViewConfiguration columnViewConfiguration = (ViewConfiguration) group.consume(localViewConfiguration);
            // Unlike the outer box, whose materializer got a bare Modifier, the column's
            // materializer carries columnModifier, so its width and padding apply to this node.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
            if (!(group.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(nodeFactory);
            } else {
                group.useNode();
            }
            group.disableReusing();
            // Reuses the outer box's setters, with the column's own policy and locals.
            ComposeNodes.set(group, columnPolicy, setMeasurePolicy);
            ComposeNodes.set(group, columnDensity, setDensity);
            ComposeNodes.set(group, columnLayoutDirection, setLayoutDirection);
            ComposeNodes.set(group, columnViewConfiguration, setViewConfiguration);
            group.enableReusing();
            Object columnUpdater = ComposeNodes.skippableUpdater(group);
            ((Function3) columnContent).invoke(columnUpdater, group, zero);
            group.startReplaceableGroup(2058660585);
            group.startReplaceableGroup(276693625);
            // profile_name falls back to an empty string when the key is missing, JSON null or
            // unreadable, so the name text still gets a string.
            String profileName;
            try {
                if (!item.isNull("profile_name")) {
                    profileName = item.getString("profile_name");
                } else {
                    profileName = "";
                }
            } catch (Exception e) {
                profileName = "";
            }
            Intrinsics.checkNotNull(profileName);
            // logo comes from the nested style object. A missing style makes getJSONObject throw,
            // which the outer catch handles. A missing, null or unreadable logo key is handled by
            // the inner catch. Both cases yield an empty string.
            String logo;
            try {
                JSONObject style = item.getJSONObject("style");
                Intrinsics.checkNotNull(style);
                try {
                    if (!style.isNull("logo")) {
                        logo = style.getString("logo");
                    } else {
                        logo = "";
                    }
                } catch (Exception e) {
                    logo = "";
                }
                Intrinsics.checkNotNull(logo);
            } catch (Exception e) {
                logo = "";
            }
            // expire_date is given in seconds
            long expireDate = item.getLong("expire_date") * 1000L;
            // Top-end alignment places the delete box, when present, in the upper end corner over
            // the image.
            Alignment imageAlignment = Alignment.Companion.getTopEnd();
            Modifier.Companion emptyModifier = Modifier.Companion;
            // A ratio of 1.0 makes the image area square, as tall as the width it gets from the
            // column.
            Modifier imageBoxModifier = AspectRatioKt.aspectRatio(emptyModifier, 1.0F, false);
            group.startReplaceableGroup(-1990474327);
            MeasurePolicy imageBoxPolicy = BoxKt.rememberBoxMeasurePolicy(imageAlignment, false, group, 0);
            group.startReplaceableGroup(1376089394);
            CompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
            Density imageBoxDensity = (Density) group.consume(densityLocal);
            CompositionLocal layoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection imageBoxLayoutDirection = (LayoutDirection) group.consume(layoutDirectionLocal);
            CompositionLocal viewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration imageBoxViewConfiguration = (ViewConfiguration) group.consume(viewConfigurationLocal);
            Objects.requireNonNull(ComposeUiNode.Companion);
            Function0<ComposeUiNode> imageBoxFactory = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> imageBoxContent = LayoutKt.materializerOf(imageBoxModifier);
            if (!(group.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(imageBoxFactory);
            } else {
                group.useNode();
            }
            group.disableReusing();
            Function2<ComposeUiNode, MeasurePolicy, Unit> setImagePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodes.set(group, imageBoxPolicy, setImagePolicy);
            Function2<ComposeUiNode, Density, Unit> setImageDensity = ComposeUiNode.Companion.getSetDensity();
            ComposeNodes.set(group, imageBoxDensity, setImageDensity);
            Function2<ComposeUiNode, LayoutDirection, Unit> setImageLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            ComposeNodes.set(group, imageBoxLayoutDirection, setImageLayoutDirection);
            Function2<ComposeUiNode, ViewConfiguration, Unit> setImageViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            ComposeNodes.set(group, imageBoxViewConfiguration, setImageViewConfiguration);
            group.enableReusing();
            Object imageBoxUpdater = ComposeNodes.skippableUpdater(group);
            ((Function3) imageBoxContent).invoke(imageBoxUpdater, group, zero);
            group.startReplaceableGroup(2058660585);
            group.startReplaceableGroup(-1253629305);
            // The shimmer placeholder runs from shimmerBase to the text color at half alpha.
            long shimmerColor = AppColors.shimmerBase;
            long contentColor = AppColors.textColor;
            long highlightColor = AppColors.withAlpha(contentColor, 0.5F);
            ShimmerParams shimmerParams = CardModifiers.shimmerParams(shimmerColor, highlightColor);
            ContentScale contentScale = ContentScale.Companion.getFit();
            // Circular reveal with a 1000 duration and no finish listener.
            CircularReveal reveal = new CircularReveal(1000, null);
            Modifier imageModifier = SizeKt.fillMaxSize(emptyModifier, 1.0F);
            // The click wrapper is remembered. A new one is built and stored only when onclick
            // differs from the last composition or nothing is stored yet; otherwise the stored
            // instance goes to clickable.
            group.startReplaceableGroup(1157296644);
            boolean onclickChanged = group.changed(onclick);
            Object onclickLambda = group.rememberedValue();
            if (onclickChanged || onclickLambda == Composer.Companion.getEmpty()) {
                // Adapts onclick to a zero-argument Lambda that returns Unit.
                final class OnClickLambda extends Lambda implements Function0 {
                    public final Function0<Unit> onclick;

                    @Override
                    public final Object invoke() {
                        onclick.invoke();
                        return Unit.INSTANCE;
                    }

                    public OnClickLambda(Function0<Unit> onclick) {
                        super(0);
                        this.onclick = onclick;
                    }
                }
                onclickLambda = new OnClickLambda(onclick);
                group.updateRememberedValue(onclickLambda);
            }
            group.endReplaceableGroup();
            // Only the image area gets a click handler; the name, date and code rows below have
            // none.
            Modifier clickableModifier = ComposeJava.clickable(imageModifier, (Function0) onclickLambda);
            // Loads logo with Glide into the clickable, fit-scaled image, with the reveal and
            // shimmer set above. The poster drawable and noImageLambda are passed along with it.
            // The trailing integers are the calling-convention masks for this argument list.
            GlideImage.GlideImage(logo, clickableModifier, null, null, null, null, contentScale, "Poster item", 0.0F, null, reveal,
                    shimmerParams, null, app.sbox.mobile.trezorx.R.drawable.poster, null,
                    (Function4) ComposableSingletons.noImageLambda, group, 14155776, 196616, 21308);
            // This group wraps the optional delete box, so its appearing or disappearing between
            // compositions does not shift the slots of what follows.
            group.startReplaceableGroup(-968921598);
            // expired posters get a delete button over the image
            if (expireDate < new Date().getTime()) {
                // The value 5 serves both as the box padding and as the button's corner radius.
                float deletePadding = 5;
                Modifier deleteBoxModifier = ComposeJava.padding(emptyModifier, deletePadding);
                group.startReplaceableGroup(-1990474327);
                MeasurePolicy deleteBoxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, group, 0);
                group.startReplaceableGroup(1376089394);
                Density deleteBoxDensity = (Density) group.consume(densityLocal);
                LayoutDirection deleteBoxLayoutDirection = (LayoutDirection) group.consume(layoutDirectionLocal);
                ViewConfiguration deleteBoxViewConfiguration = (ViewConfiguration) group.consume(viewConfigurationLocal);
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> deleteBoxContent = LayoutKt.materializerOf(deleteBoxModifier);
                if (!(group.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                // This nested node uses the image box's factory and setters.
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(imageBoxFactory);
                } else {
                    group.useNode();
                }
                group.disableReusing();
                ComposeNodes.set(group, deleteBoxPolicy, setImagePolicy);
                ComposeNodes.set(group, deleteBoxDensity, setImageDensity);
                ComposeNodes.set(group, deleteBoxLayoutDirection, setImageLayoutDirection);
                ComposeNodes.set(group, deleteBoxViewConfiguration, setImageViewConfiguration);
                group.enableReusing();
                Object deleteBoxUpdater = ComposeNodes.skippableUpdater(group);
                ((Function3) deleteBoxContent).invoke(deleteBoxUpdater, group, zero);
                group.startReplaceableGroup(2058660585);
                group.startReplaceableGroup(-1253629305);
                Modifier deleteButtonModifier = SizeModifiers.size(emptyModifier, 40);
                RoundedCornerShape deleteShape = ComposeJava.roundedCornerShape(deletePadding);
                long deleteBackground = AppColors.withAlpha(AppColors.black, 0.7F);
                // Same remember pattern as for onclick, keyed on onDeleteClick.
                group.startReplaceableGroup(1157296644);
                boolean onDeleteClickChanged = group.changed(onDeleteClick);
                Object onDeleteClickLambda = group.rememberedValue();
                if (onDeleteClickChanged || onDeleteClickLambda == Composer.Companion.getEmpty()) {
                    final class OnDeleteClickLambda extends Lambda implements Function0 {
                        public final Function0<Unit> onDeleteClick;

                        @Override
                        public final Object invoke() {
                            onDeleteClick.invoke();
                            return Unit.INSTANCE;
                        }

                        public OnDeleteClickLambda(Function0<Unit> onDeleteClick) {
                            super(0);
                            this.onDeleteClick = onDeleteClick;
                        }
                    }
                    onDeleteClickLambda = new OnDeleteClickLambda(onDeleteClick);
                    group.updateRememberedValue(onDeleteClickLambda);
                }
                group.endReplaceableGroup();
                // The button is 40 square, rounded by 5, black at 70% alpha, with textColor
                // content and the delete icon lambda. A tap runs onDeleteClick.
                CardModifiers.floatingActionButton((Function0) onDeleteClickLambda, deleteButtonModifier, null, deleteShape, deleteBackground,
                        contentColor, null, (Function2) ComposableSingletons.deleteIconLambda, group, 12804144, 68);
                // Closes the delete box's groups and node in the reverse of the order they were
                // opened.
                group.endReplaceableGroup();
                group.endReplaceableGroup();
                group.endNode();
                group.endReplaceableGroup();
                group.endReplaceableGroup();
            }
            // Closes the conditional group, the image box's inner groups, its node and its outer
            // groups. What follows is emitted into the column again.
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            // A gap of 5 between the image and the name.
            SpacerKt.Spacer(SizeModifiers.height(emptyModifier, 5), group, 6);
            // The name, date and code rows share one layout: padding of 4 on two sides and 0 on
            // the others, then full width.
            Modifier nameModifier = SizeKt.fillMaxWidth(ComposeJava.padding(emptyModifier, padding, padding, 0.0F, 0.0F), 1.0F);
            long nameColor = selected ? AppColors.selectedColor : contentColor;
            FontWeight nameWeight = FontWeight.Companion.getBold();
            // Name in bold at a scaled 12; the date and code below use a scaled 11 in semibold.
            Texts.text(profileName, nameModifier, nameColor, AppFonts.scaledSp(12, group, 0), null, nameWeight, null, 0L, null,
                    ComposeJava.textAlign(3), 0L, 2, false, 1, null, null, group, 196656, 3120, 54736);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The "expiring soon" boundary is seven days from now. For example, a poster ending in
            // 3 days is counted as expiring, and one ending in 8 days as valid.
            calendar.add(Calendar.DATE, 7);
            // expired, expiring within a week, or still valid
            long validColor = AppColors.validColor;
            // The checks run in order, so an expired poster never gets expiringColor, even though
            // it also lies before the seven-day boundary.
            long dateColor = expireDate < new Date().getTime() ? AppColors.expiredColor
                    : expireDate < calendar.getTime().getTime() ? AppColors.expiringColor : validColor;
            // dateText stays empty if formatting fails. Otherwise it is the expiry formatted with
            // pattern MMM dd, yyyy HH:mm in the default locale and time zone, wrapped in
            // parentheses.
            String dateText = "";
            try {
                dateText = "(" + new SimpleDateFormat("MMM dd, yyyy HH:mm").format(Long.valueOf(expireDate)) + ")";
            } catch (Exception e) {}
            Modifier dateModifier = SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, padding, padding, 0.0F, 0.0F), 1.0F);
            FontWeight dateWeight = FontWeight.Companion.getSemiBold();
            Texts.text(dateText, dateModifier, dateColor, AppFonts.scaledSp(11, group, 0), null, dateWeight, null, 0L, null,
                    ComposeJava.textAlign(3), 0L, 2, false, 1, null, null, group, 196656, 3120, 54736);
            group.startReplaceableGroup(-968921598);
            // The code row appears only for expired posters, using the same comparison with the
            // current time as the delete button.
            if (expireDate < new Date().getTime()) {
                // Context is read from LocalContext only in this branch, to look up the localized
                // code label.
                Context context = (Context) group.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // If the label lookup or active_code fails, the row shows None instead.
                String codeText = "None";
                try {
                    String codeLabel = context.getResources().getString(app.sbox.mobile.trezorx.R.string.code);
                    String activeCode = item.getString("active_code");
                    Intrinsics.checkNotNullExpressionValue(activeCode, "item.getString(\"active_code\")");
                    // Locale.ROOT keeps the case mapping independent of the device language; for
                    // example ab12 becomes AB12.
                    String upperCode = activeCode.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    // The code is wrapped in an HTML font tag, so this text is shown as HTML (StyledText
                    // with AnnotatedString.fromHtml) rather than with the plain text call used for the
                    // name and date.
                    codeText = codeLabel + ":<font color=\"#FFD600\">" + upperCode + "</font>";
                } catch (Exception e) {}
                Modifier codeModifier = SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, padding, padding, 0.0F, 0.0F), 1.0F);
                long codeColor = AppColors.textColor;
                FontWeight codeWeight = FontWeight.Companion.getSemiBold();
                // fromHtml turns the font tag into a styled span; the label part keeps codeColor.
                TextComponents.StyledText(codeModifier, null, Html_androidKt.fromHtml(AnnotatedString.Companion, codeText, null, null), null, codeColor, AppFonts.scaledSp(11, group, 0), null, codeWeight,
                        null, 0L, null, ComposeJava.textAlign(3), 0L, 2, false, 1, null, null, null, null, group, 0,
                        0, 1005384);
            }
            // Closes the conditional group, then the column's groups and node, then the outer
            // box's groups and node, in the reverse of opening.
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            // endRestartGroup returns null when this scope cannot be recomposed on its own;
            // otherwise the scope receives a block to rerun.
            ScopeUpdateScope scope = group.endRestartGroup();
            if (scope != null) {
                // Captures the original arguments, so a recomposition calls PosterItem with the
                // same item, flag and callbacks. The changedArg from the recomposer is read and
                // discarded, and 1 is ORed into the stored changed value.
                final class RecomposeLambda extends Lambda implements Function2 {
                    public final JSONObject item;
                    public final boolean selected;
                    public final Function0<Unit> onDeleteClick;
                    public final Function0<Unit> onclick;
                    public final int changed;

                    @Override
                    public final Object invoke(Object composerArg, Object changedArg) {
                        Composer recomposer = (Composer) composerArg;
                        ((Number) changedArg).intValue();
                        PosterItemKt4.PosterItem(item, selected, onDeleteClick, onclick, recomposer, changed | 1);
                        return Unit.INSTANCE;
                    }

                    public RecomposeLambda(JSONObject item, boolean selected, Function0<Unit> onDeleteClick,
                            Function0<Unit> onclick, int changed) {
                        super(2);
                        this.item = item;
                        this.selected = selected;
                        this.onDeleteClick = onDeleteClick;
                        this.onclick = onclick;
                        this.changed = changed;
                    }
                }
                scope.updateScope(new RecomposeLambda(item, selected, onDeleteClick, onclick, changed));
            }
        } catch (Throwable thrown) {
            // The caught Throwable is rethrown unchanged; the throw on the returned value only
            // tells the Java compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSON errors) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and T is inferred as RuntimeException at the call
        // site, so a checked exception passes through without being wrapped.
        throw (T) thrown;
    }
}
