/*
 * Composes the header item of a profiles list: a bold title above a rounded, tinted card whose
 * single row runs a NavigateToHomeAction when clicked. The row shows a pin icon and a prompt
 * string. A weighted spacer then pushes the last style's logo, the current profile name from
 * ConfigManager and a checklist icon to the right. Layouts are nested as column, box, column and
 * row. Each is built by the same sequence of composer calls, and the groups and nodes they open
 * are all closed together at the end in reverse order.
 */
package app.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ChecklistKt;
import androidx.compose.material.icons.filled.PersonPinKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import com.skydoves.landscapist.glide.GlideImage;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.sbox.mobile.trezorx.R;
import app.channels.ConfigManager;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.ComposeJava;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Content for one lazy-list item. invoke takes the item scope, the composer and change flags, and
 * only the navigator is captured.
 */
public final class ProfilesHeaderLambda extends Lambda implements Function3 {
    /**
     * Handed to the row's click action; no other part of the header uses it.
     */
    public final DestinationsNavigator $navigator;

    public ProfilesHeaderLambda(DestinationsNavigator navigator) {
        super(3);
        $navigator = navigator;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        LazyItemScope item = (LazyItemScope) receiver;
        Composer composer = (Composer) composerArg;
        // Only the change flags are read from the arguments. The item scope is checked for null
        // but not otherwise used.
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // The body is skipped only when (intValue & 0x51) equals 0x10 and composer.getSkipping()
        // returns true. For example, 0x10 gives 0x10 ^ 0x10 = 0 and may skip, while 0x11 gives 0x11 ^ 0x10
        // = 0x01 and always redraws.
        if ((intValue & 0x51 ^ 0x10) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DestinationsNavigator navigator = $navigator;

            // Outer column holding the title and the profile card
            composer.startReplaceableGroup(-1113030915);
            // Every modifier below starts from Modifier.Companion. The outer column uses it
            // unchanged, so that column gets no size or padding of its own.
            Modifier companion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            // Children stack from the top and align to the start edge. The inner column reuses
            // these same two values.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            // This group encloses the reads of density, layout direction and view configuration
            // and the node itself. It closes right after that node's endNode.
            composer.startReplaceableGroup(1376089394);
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // These three values are read here for the outer column and read again for the box,
            // inner column and row, so each node receives the values current at its own position.
            Density density = composer.consume(localDensity);
            ProvidableCompositionLocal<LayoutDirection> localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = composer.consume(localLayoutDirection);
            ProvidableCompositionLocal<ViewConfiguration> localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = composer
                    .consume(localViewConfiguration);
            Objects.requireNonNull(ComposeUiNode.Companion);
            // One node constructor serves all four layouts; they differ only in measure policy and
            // modifier.
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // The materializer applies the given modifier to the node. It runs only after the node
            // setters below.
            Function3 materializerOf = LayoutKt.materializerOf(companion);
            // Every layout below repeats this guard. If the applier is not an Applier,
            // invalidApplier() is called, and if it returns, throw null still aborts with a
            // NullPointerException.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Each layout opens a reusable node here, which the closing sequence later matches
            // with endNode.
            composer.startReusableNode();
            // composer.createNode(constructor) runs only when composer.getInserting() is true;
            // otherwise composer.useNode() is called. Every nested layout passes the same constructor.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // In all four layouts the setters run between disableReusing and enableReusing.
            composer.disableReusing();
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Measure policy, density, layout direction and view configuration are applied in this
            // order before the materializer runs. The box, inner column and row pass the same four
            // pairs in the same order.
            ComposeNodes.set(composer, columnMeasurePolicy, setMeasurePolicy);
            Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
            ComposeNodes.set(composer, density, setDensity);
            Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object updater = ComposeNodes.skippableUpdater(composer);
            Integer zero = 0;
            // Zero change flags are passed to the materializer, and each nested layout does the
            // same.
            materializerOf.invoke(updater, composer, zero);
            // These two groups wrap the column's children and are closed right before its endNode.
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // The title comes from R.string.profiles, in bold and the title color, indented by the
            // start padding of 10.
            String title = StringResources_androidKt.stringResource(R.string.profiles, composer, 0);
            long titleColor = AppColors.titleColor;
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            FontWeight titleWeight = fontWeightCompanion.getBold();
            // 10 sets the title indent, the card's inner padding and the gap after the pin icon.
            float largeSpacing = 10;
            Modifier titlePadding = ComposeJava.padding(companion, largeSpacing, 0.0F, 0.0F, 0.0F);
            // The same scaled size of 16 is used for the title, the prompt and the profile name.
            long fontSize = AppFonts.scaledSp(16, composer, 0);
            Texts.text(title, titlePadding, titleColor, fontSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, 197040, 0, 65488);
            // 5 sets the gap under the title, the inner column and row padding, and the gaps on
            // both sides of the profile name.
            float smallSpacing = 5;
            SpacerKt.Spacer(SizeModifiers.height(companion, smallSpacing), composer, 6);

            // Rounded card with a tinted background
            Modifier clippedCard = ClipKt.clip(SizeKt.fillMaxWidth(companion, 1.0F), ComposeJava.roundedCornerShape(15));
            long accentColor = AppColors.accentColor;
            // The tint is accentColor passed through AppColors.withAlpha with 0.1F. The same call
            // derives nameColor from textColor with 0.78F.
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(clippedCard, AppColors.withAlpha(accentColor, 0.1F)), largeSpacing);
            composer.startReplaceableGroup(-1990474327);
            // The box places its content at the top start. false means it does not pass its
            // minimum size down to that content.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density boxDensity = composer.consume(localDensity);
            LayoutDirection boxLayoutDirection = composer.consume(localLayoutDirection);
            ViewConfiguration boxViewConfiguration = composer
                    .consume(localViewConfiguration);
            // The box node takes the card modifier, so clip, tint and padding all apply to it.
            Function3 boxMaterializer = LayoutKt.materializerOf(cardModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, boxMeasurePolicy, setMeasurePolicy);
            ComposeNodes.set(composer, boxDensity, setDensity);
            ComposeNodes.set(composer, boxLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, boxViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object boxUpdater = ComposeNodes.skippableUpdater(composer);
            Integer boxZero = 0;
            boxMaterializer.invoke(boxUpdater, composer, boxZero);
            composer.startReplaceableGroup(2058660585);
            // This group and the one above it wrap the box's content, which is the inner column.
            composer.startReplaceableGroup(-1253629305);

            // Inner column inside the card
            Modifier innerColumnModifier = ComposeJava.padding(SizeKt.fillMaxWidth(companion, 1.0F), smallSpacing, 0.0F);
            composer.startReplaceableGroup(-1113030915);
            MeasurePolicy innerColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density innerDensity = composer.consume(localDensity);
            LayoutDirection innerLayoutDirection = composer.consume(localLayoutDirection);
            ViewConfiguration innerViewConfiguration = composer
                    .consume(localViewConfiguration);
            Function3 innerMaterializer = LayoutKt.materializerOf(innerColumnModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, innerColumnMeasurePolicy, setMeasurePolicy);
            ComposeNodes.set(composer, innerDensity, setDensity);
            ComposeNodes.set(composer, innerLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, innerViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object innerUpdater = ComposeNodes.skippableUpdater(composer);
            Integer innerZero = 0;
            innerMaterializer.invoke(innerUpdater, composer, innerZero);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);

            // Clickable row that opens the profile selection
            Arrangement.Horizontal rowArrangement = arrangement.getStart();
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // clickable comes before padding, so the padding band of 5 is part of the touch
            // target. A tap runs a NavigateToHomeAction holding the navigator.
            Modifier rowModifier = ComposeJava.padding(ComposeJava.clickable(companion, new NavigateToHomeAction(navigator)), 0.0F, smallSpacing);
            composer.startReplaceableGroup(-1989997165);
            // Row children start at the leading edge and are centered vertically, so the icons of
            // 30 and the logo of 32 line up with the text.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density rowDensity = composer.consume(localDensity);
            LayoutDirection rowLayoutDirection = composer.consume(localLayoutDirection);
            ViewConfiguration rowViewConfiguration = composer
                    .consume(localViewConfiguration);
            Function3 rowMaterializer = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, rowMeasurePolicy, setMeasurePolicy);
            ComposeNodes.set(composer, rowDensity, setDensity);
            ComposeNodes.set(composer, rowLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, rowViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object rowUpdater = ComposeNodes.skippableUpdater(composer);
            Integer rowZero = 0;
            rowMaterializer.invoke(rowUpdater, composer, rowZero);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-326682362);
            // Both the pin icon and the checklist icon use this size of 30.
            float iconSize = 30;
            Modifier pinIconModifier = SizeModifiers.size(companion, iconSize);

            // The PersonPin icon of the icon library (built once there and cached)
            ImageVector personPin = PersonPinKt.getPersonPin(Icons.Filled.INSTANCE);
            // The pin icon is tinted with the accent color, the same color the prompt text uses.
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(personPin, composer, 0), "PersonPin", pinIconModifier, accentColor, composer, 3512, 0);
            SpacerKt.Spacer(SizeModifiers.width(companion, largeSpacing), composer, 6);
            // The prompt text comes from R.string.set_profile, in semibold, with no modifier.
            String setProfile = StringResources_androidKt.stringResource(R.string.set_profile, composer, 0);
            FontWeight textWeight = FontWeight.Companion.getSemiBold();
            Texts.text(setProfile, null, accentColor, AppFonts.scaledSp(16, composer, 0), null, textWeight, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 196992, 0, 65490);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                String message = new StringBuilder().append("invalid weight ").append(1.0F)
                        .append("; must be greater than zero").toString().toString();
                throw new IllegalArgumentException(message);
            }
            // With weight 1 and fill true, this spacer takes all the width the other children
            // leave. That pushes the logo, name and checklist icon to the row's end.
            Modifier weight = RowScopeInstance.INSTANCE.weight(companion, 1.0F, true);
            SpacerKt.Spacer(weight, composer, 0);

            // Logo from the last profile style, empty when missing or unreadable
            String logo;
            try {
                // A failure in getInstance or getLastStyle lands in the outer catch. A null config
                // makes isNull throw inside the inner try. Both paths give an empty logo, as do
                // {"logo": null} and {}.
                JSONObject config = ConfigManager.getInstance().getLastStyle();
                try {
                    if (!config.isNull("logo")) {
                        logo = config.getString("logo");
                    } else {
                        logo = "";
                    }
                } catch (Exception e1) {
                    logo = "";
                }
                Intrinsics.checkNotNull(logo);
            } catch (Exception e1) {
                logo = "";
            }
            ContentScale contentScale = ContentScale.Companion.getFit();
            Modifier modifierCompanion = Modifier.Companion;
            // The logo is sized 32 and scaled with Fit, so the whole image stays visible inside
            // that size.
            Modifier logoModifier = SizeModifiers.size(modifierCompanion, 32);
            MenuContent menuContent = MenuContent.instance;
            // The logo string goes in as the image model. R.drawable.poster and
            // MenuContent.titleBlock are passed as further arguments, and "Country Image" as its
            // label.
            GlideImage.GlideImage(logo, logoModifier, null, null, null, null, contentScale, "Country Image", 0.0F, null, null, null,
                    R.drawable.poster, null, null, (Function4) MenuContent.titleBlock, composer, 14155824, 196608, 28476);
            SpacerKt.Spacer(SizeModifiers.width(modifierCompanion, smallSpacing), composer, 6);

            // Current profile name, empty when missing or unreadable
            String profileName;
            try {
                // A null profileInfo fails checkNotNullParameter, and the outer catch then sets
                // the name to empty. A null or absent profile_name gives empty through isNull.
                JSONObject profile = ConfigManager.getInstance().profileInfo;
                Intrinsics.checkNotNullParameter(profile, "src");
                try {
                    if (!profile.isNull("profile_name")) {
                        profileName = profile.getString("profile_name");
                    } else {
                        profileName = "";
                    }
                } catch (Exception e1) {
                    profileName = "";
                }
                Intrinsics.checkNotNull(profileName);
            } catch (Exception e1) {
                profileName = "";
            }
            long nameColor = AppColors.withAlpha(AppColors.textColor, 0.78F);
            FontWeight.Companion nameWeightCompanion = FontWeight.Companion;
            FontWeight nameWeight = nameWeightCompanion.getSemiBold();
            long nameFontSize = AppFonts.scaledSp(16, composer, 0);
            // The name is not weighted, so the row measures it before the weighted spacer takes
            // what is left.
            Texts.text(profileName, null, nameColor, nameFontSize, null, nameWeight, null, 0L, null, null, 0L, 2, false, 1,
                    null, null, composer, 196992, 3120, 55250);
            Modifier checklistCompanion = Modifier.Companion;
            // A gap of 5 separates the name from the checklist icon, the row's last child.
            SpacerKt.Spacer(SizeModifiers.width(checklistCompanion, smallSpacing), composer, 6);
            Modifier checklistModifier = SizeModifiers.size(checklistCompanion, iconSize);
            // The checklist icon reads AppColors.accentColor again rather than the local copy, and
            // uses the same size of 30 as the pin icon.
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(ChecklistKt.getChecklist(Icons.Filled.INSTANCE), composer, 0), "Checklist", checklistModifier, AppColors.accentColor, composer, 3512,
                    0);

            // Close the row, inner column, box and outer column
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
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // This endNode ends the outer column, and the last two calls close the groups opened
            // before it.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
