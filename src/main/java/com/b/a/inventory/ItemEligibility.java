/*
 * Judges a purchase record by its expiration. isActive returns true once a subscription's
 * expiration, or that of a cumulative item with a positive period, has passed, and isEligible
 * negates that. As a result non-consumables are always eligible, while subscriptions and periodic
 * cumulative items are eligible only before expiry. Callers share one instance through
 * getInstance.
 */
package com.b.a.inventory;

/**
 * item eligibility.
 */
class ItemEligibility {

    private static ItemEligibility INSTANCE = new ItemEligibility();

    ItemEligibility() {
    }

    static ItemEligibility getInstance() {
        return ItemEligibility.INSTANCE;
    }

    /**
     * NCとユニットCは購入していれば使用可能、サブスクは有効期限が有効ならば使用可能。
     *
     * @param pi
     * @return
     */
    boolean isEligible(PurchaseItem pi) {
        boolean ret;
        switch (pi.item.getType()) {
            case NonConsumable:
            case Subscription: // check expiration
                ret = !this.isActive(pi);
                break;
            case Cumulative: // not eligible if expired
                // A cumulative item with no positive period is never eligible.
                ret = pi.item.getPeriodDays() > 0 && !this.isActive(pi);
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    boolean isActive(PurchaseItem pi) {
        boolean ret;
        switch (pi.item.getType()) {
            case Subscription:
                ret = pi.expiration.isBeforeNow();
                break;
            case Cumulative:
                ret = pi.item.getPeriodDays() > 0 && pi.expiration.isBeforeNow();
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }
}
