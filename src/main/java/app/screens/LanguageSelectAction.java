/*
 * Applies one language entry picked from the settings list: it copies the entry's type and name
 * into PlugflixAddon's shared langCode and langName states, then writes both into the app config
 * and saves it.
 */
package app.screens;

import addon.plugflix.PlugflixAddon;
import app.channels.ConfigManager;

import org.json.JSONObject;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageSelectAction extends Lambda implements Function0 {
   public final JSONObject $language;

   public LanguageSelectAction(JSONObject language) {
      super(0);
      this.$language = language;
   }

   @Override
   public Object invoke() {
      try {
         PlugflixAddon.Companion addon = PlugflixAddon.Companion;
         MutableState langCode = PlugflixAddon.langCode;
         // getString throws for a missing key, and the empty catch then ends the action: an entry
         // without "type" changes nothing, and one without "name" updates langCode only and skips
         // the config save.
         String type = this.$language.getString("type");
         Intrinsics.checkNotNullExpressionValue(type, "language.getString(\"type\")");
         langCode.setValue(type);
         MutableState langName = PlugflixAddon.langName;
         String name = this.$language.getString("name");
         Intrinsics.checkNotNullExpressionValue(name, "language.getString(\"name\")");
         langName.setValue(name);
         ConfigManager.Companion holder = ConfigManager.Companion;
         holder.getInstance().getAppConfig().put("plugLangCode", langCode.getValue());
         holder.getInstance().getAppConfig().put("plugLangName", langName.getValue());
         holder.getInstance().saveConfig();
      } catch (Exception e) {
      }

      return Unit.INSTANCE;
   }
}
