package com.welrozo.jeff.preventionebola;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.nineoldandroids.animation.ObjectAnimator;

//Animation de la legende de chaque image du slider au changement d'image
public class ChildAnimationExample implements BaseAnimationInterface {

    //La legende de l'image qui s'en va est cachée
    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        current.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
    }

    //La legende de l'image qui arrive reste cachée jusqu'à son apparition
    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        next.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    //La legende de l'image apparue monte depuis le bas en devenant visible
    @Override
    public void onNextItemAppear(View view) {
        View descriptionLayout = view.findViewById(R.id.description_layout);
        descriptionLayout.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(descriptionLayout, "translationY", descriptionLayout.getHeight(), 0).setDuration(500).start();
        ObjectAnimator.ofFloat(descriptionLayout, "alpha", 0, 1).setDuration(500).start();
    }
}
