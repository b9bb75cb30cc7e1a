/*
 * The domain module's entry point for other modules, with one getter for each domain object. Code
 * that needs banks, cards, the invoice, payment methods, phone-balance payments, subscriptions or
 * deeplink handling asks this interface instead of building those objects. The result types are
 * mostly concrete classes, while the deeplink support check and the Tinkoff availability check are
 * interfaces. Nothing here shows whether repeated calls return the same instance, so callers
 * should not rely on identity.
 */
package com.obvator.paylib.paylibdomain.api.di

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.paylib.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor
import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionsInteractor
import com.obvator.paylib.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor

public interface PaylibDomainTools {
    public fun getBanksInteractor(): BanksInteractor
    public fun getCardsHolder(): CardsHolder
    /**
     * Returns an interface, so the caller only gets isDeeplinkSupported and none of the
     * implementing type's other members.
     */
    public fun getDeeplinkSupportInteractor(): DeeplinkSupportInteractor
    public fun getInvoiceHolder(): InvoiceHolder
    public fun getInvoicePaymentInteractor(): InvoicePaymentInteractor
    public fun getMobileBOtpCodeInteractor(): MoblieBOtpCodeInteractor
    public fun getMobileBPaymentsInteractor(): MobileBPaymentsInteractor
    /**
     * Pair this with getDeeplinkSupportInteractor to test a built deeplink before using it.
     */
    public fun getPaylibDeeplinkFactory(): PaylibDeeplinkFactory
    public fun getPaymentMethodSelector(): PaymentMethodSelector
    public fun getSbolAvailabilityInteractor(): SbolAvailabilityInteractor
    public fun getSubscriptionsInteractor(): SubscriptionsInteractor
    public fun getTinkoffAvailabilityInteractor(): TinkoffAvailabilityInteractor
}
