/*
 * Plain holder pairing two promotions for one list row; PromotionsAdapter dereferences the left
 * one on every bind and hides the right slot when it is null.
 */
package com.galnetia.cefalu.Bean;

import com.galnetia.cefalu.net.model.response.Promotion;

public class PromotionsRow {

    private Promotion leftPromotion;
    private Promotion rightPromotion;

    public Promotion getLeftPromotion() {
        return leftPromotion;
    }

    public void setLeftPromotion(Promotion leftPromotion) {
        this.leftPromotion = leftPromotion;
    }

    public Promotion getRightPromotion() {
        return rightPromotion;
    }

    public void setRightPromotion(Promotion rightPromotion) {
        this.rightPromotion = rightPromotion;
    }
}
