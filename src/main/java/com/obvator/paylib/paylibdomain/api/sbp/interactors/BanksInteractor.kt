package com.obvator.paylib.paylibdomain.api.sbp.interactors

/** Lists the banks of the fast payment system. */
public class BanksInteractor
