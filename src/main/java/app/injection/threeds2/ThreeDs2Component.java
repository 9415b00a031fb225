/*
 * Exposes three injectors, typed b0_2, rn.f_2 and vn.h_2, and a Builder that takes nn.b_2 args
 * before build().
 */
package app.injection.threeds2;

import app.sheet.b0_2;

public interface ThreeDs2Component {
    b0_2 getChallengeInjector();

    rn.f_2 getRedirectInjector();

    vn.h_2 getThreeDsInjector();

    interface Builder {
        Builder setArgs(nn.b_2 payArgs);

        ThreeDs2Component build();
    }
}
