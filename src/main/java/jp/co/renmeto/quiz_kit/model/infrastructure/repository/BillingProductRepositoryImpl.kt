/*
 * Answers the menus' two billing questions by delegation: whether billing is on comes from the
 * resource gateway, and which plans are offered comes from the billing use case's default product
 * types.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl

/** The subscriptions as the resources switch them on (R.bool.qk_feature_billing_enabled) and the billing use case sells them. */
class BillingProductRepositoryImpl(
    private val resourceGateway: ResourceGateway = ResourceGatewayImpl.shared,
    private val billingUseCase: BillingUseCase = BillingUseCaseImpl.shared,
) : BillingProductRepository {

    companion object {
        /**
         * Created on first access and reused after that; the constructor defaults wire it to the
         * shared gateway and use case.
         */
        val shared: BillingProductRepository by lazy { BillingProductRepositoryImpl() }
    }

    override val enabled: Boolean get() = resourceGateway.billingEnabled

    override val productTypes: List<BillingProductType> get() = billingUseCase.defaultProductTypes
}
