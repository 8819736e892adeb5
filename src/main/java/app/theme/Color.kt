package app.theme

import androidx.compose.ui.graphics.Color

/*
 * The app's one set of colours. Kotlin code uses the Color values below; Java code, which cannot
 * call the mangled Color getters, reads the same colours as packed Long values from AppColors.
 * The screens are dark with light text; dialog cards are light with dark text.
 */

/** Screen background (was also ScreenBackground). */
val BackgroundColor = Color(0xFF0F1318)

/** Side panels and bottom sheets (was also DialogBackground, Colors.sheetBackground). */
val PanelColor = Color(0xFF1C222A)

/** Light dialog and activation cards (was also DialogColor). */
val CardColor = Color(0xFFF1F3F5)

/** Dim layer behind a card, and dark text on a card. */
val OverlayColor = Color(0xCC000000)

val SearchBarBackground = Color(0xFF3A4450)

val PosterBackgroundColor = Color(0xFF262D36)

/** Shimmer and placeholder base (was also ShimmerColor, PlaceholderColor, AppColors.shimmer/surface). */
val ShimmerBase = Color(0xFF2C343E)

val ShimmerHighlight = Color(0xFF56616E)

/** Main text and icon colour (was also PrimaryTextColor, ContentColor, AppColors.content/foreground, IconColors.tint). */
val TextColor = Color(0xFFE8ECEF)

/** Titles (was also TitleStyleColor, AppColors.titleText). */
val TitleColor = Color(0xFFFFFFFF)

/** Secondary text (was also AppColors.secondaryTextColor, Colors.durationText/timeText). */
val SubtextColor = Color(0xFFAAB4BE)

/** Text on a light dialog card (was also DialogTitleColor). */
val DialogTextColor = Color(0xFF1F2328)

/** Text of dialog and accent buttons. */
val ButtonTextColor = Color(0xFF0B1E33)

/** The one accent (was also CursorColor, Colors.buttonBackground). */
val AccentColor = Color(0xFF2196F3)

/** Unfocused text-field indicator. */
val IndicatorColor = Color(0xFF8A949E)

val ProgressColor = Color(0xFF26A69A)

/** Selected item or chip (was also SelectedItemColor, AppColors.selectedBackground). */
val SelectedColor = Color(0xFFFF9800)

/** Focused / on-air highlight (was also OnAirActive). */
val HighlightColor = Color(0xFFFFEB3B)

val LiveBadgeColor = Color(0xFFD32F2F)

val UpcomingBadgeColor = Color(0xFF7E57C2)

/** Date, time and duration badges (was also DateBadgeColor, AppColors.timeBadge/badgeBackground). */
val BadgeColor = Color(0xB3000000)

/** Error state: an expired code. */
val ExpiredColor = Color(0xFFEF5350)

val ExpiringColor = Color(0xFFFFB300)

val ValidColor = Color(0xFF66BB6A)

val NotificationColor = Color(0xFF80DEEA)

val MatchTimeColor = Color(0xFFB3E5FC)

val AlarmTint = Color(0xFFEC407A)

/**
 * The colours above as packed Long values (`Color.value`), for Java callers. A Java caller passes
 * them wherever compiled Compose code takes a Color (a long).
 */
object AppColors {
    @JvmField val backgroundColor: Long = BackgroundColor.packed()
    @JvmField val panelColor: Long = PanelColor.packed()
    @JvmField val cardColor: Long = CardColor.packed()
    @JvmField val overlayColor: Long = OverlayColor.packed()
    @JvmField val searchBarBackground: Long = SearchBarBackground.packed()
    @JvmField val posterBackgroundColor: Long = PosterBackgroundColor.packed()
    @JvmField val shimmerBase: Long = ShimmerBase.packed()
    @JvmField val shimmerHighlight: Long = ShimmerHighlight.packed()
    @JvmField val textColor: Long = TextColor.packed()
    @JvmField val titleColor: Long = TitleColor.packed()
    @JvmField val subtextColor: Long = SubtextColor.packed()
    @JvmField val dialogTextColor: Long = DialogTextColor.packed()
    @JvmField val buttonTextColor: Long = ButtonTextColor.packed()
    @JvmField val accentColor: Long = AccentColor.packed()
    @JvmField val indicatorColor: Long = IndicatorColor.packed()
    @JvmField val progressColor: Long = ProgressColor.packed()
    @JvmField val selectedColor: Long = SelectedColor.packed()
    @JvmField val highlightColor: Long = HighlightColor.packed()
    @JvmField val liveBadgeColor: Long = LiveBadgeColor.packed()
    @JvmField val upcomingBadgeColor: Long = UpcomingBadgeColor.packed()
    @JvmField val badgeColor: Long = BadgeColor.packed()
    @JvmField val expiredColor: Long = ExpiredColor.packed()
    @JvmField val expiringColor: Long = ExpiringColor.packed()
    @JvmField val validColor: Long = ValidColor.packed()
    @JvmField val notificationColor: Long = NotificationColor.packed()
    @JvmField val matchTimeColor: Long = MatchTimeColor.packed()
    @JvmField val alarmTint: Long = AlarmTint.packed()

    /** Color.Black and Color.White, for Java callers. */
    @JvmField val black: Long = Color.Black.packed()
    @JvmField val white: Long = Color.White.packed()

    /** `Color.copy(alpha = alpha)` on a packed colour, for Java callers. */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).packed()
}

private fun Color.packed(): Long = value.toLong()
