package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.IconComposables;

/**
 * Icon content shown inside GlideImage for one home menu entry, tinted with TextColor.
 */
public final class HomeMenuIconLambda extends na.i_2 implements ma.r_2
{
    public final JSONObject menu;
    public final x0.c_2 icon;
    public final HomeViewModel viewModel;

    public HomeMenuIconLambda(HomeViewModel homeviewmodel, JSONObject jsonobject, x0.c_2 menuIcon)
    {
        super(4);
        viewModel = homeviewmodel;
        menu = jsonobject;
        icon = menuIcon;
    }

    @Override
    public final Object q0(Object scopeArg, Object stateArg, Object composerArg, Object changedArg)
    {
        s.g_2 boxScope = (s.g_2) scopeArg;
        m9.c_2.a_2 imageState = (m9.c_2.a_2) stateArg;
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(boxScope, "$this$GlideImage");
        x.s0_2.O(imageState, "it");
        if ((changed & 0x281 ^ 0x80) == 0 && composer.B())
        {
            // Skipping needs changed & 0x281 to equal 0x80. For example, 0x80 qualifies, while
            // 0x81 builds.
            composer.e();
        } else
        {
            float f;
            // The selected menu is drawn fully opaque
            if (x.s0_2.B(viewModel.currentMenu.getValue(), menu))
            {
                f = 1.0F;
            } else
            {
                // Other menus get 0.7F, applied together with a size of 28.
                f = 0.7F;
            }
            o0.h_2 iconModifier = x.s0_2.A(SizeModifiers.size(o0.h_2.a_2.p, 28), f);
            IconComposables.icon(x0.s_2.b(icon, composer), "Menu icon", iconModifier, AppColors.textColor, composer, 56, 0);
        }
        return ba.x_2.a;
    }
}
