package app.screens;

import addon.plugflix.PlugflixAddon;
import app.channels.ConfigManager;

import org.json.JSONObject;

/**
 * Click action for one language row: copies its type and name into the shared language state and
 * saves both to the app config.
 */
public final class LanguageSelectAction extends na.i_2 implements ma.a_2 {
   public final JSONObject $language;

   public LanguageSelectAction(JSONObject language) {
      super(0);
      this.$language = language;
   }

   @Override
   public Object v() {
      // A missing key makes getString throw and the rest is skipped silently. A missing name
      // leaves langCode changed but nothing saved.
      try {
         PlugflixAddon.Companion addon = PlugflixAddon.Companion;
         d0.a2_2 langCode = PlugflixAddon.langCode;
         String type = this.$language.getString("type");
         x.s0_2.N(type, "language.getString(\"type\")");
         langCode.setValue(type);
         d0.a2_2 langName = PlugflixAddon.langName;
         String name = this.$language.getString("name");
         x.s0_2.N(name, "language.getString(\"name\")");
         langName.setValue(name);
         ConfigManager.Holder holder = ConfigManager.holder;
         holder.getInstance().getAppConfig().put("plugLangCode", langCode.getValue());
         holder.getInstance().getAppConfig().put("plugLangName", langName.getValue());
         holder.getInstance().saveConfig();
      } catch (Exception e) {
      }

      return ba.x_2.a;
   }
}
