"""Booking-server stand-in (see server.py): currencies the agent may show prices in, each with its rate against AED (AED per unit)."""
from common import Reject, api, require_token


@api("getcurrencylist")
def currency_list(state, request):
    require_token(state, request)
    return [{key: c[key] for key in ("CurrencyFullName", "CurrencyShortname", "CurrencySymbol")}
            for c in state["currencies"]]


@api("getcurrencyexchangevalue")
def exchange_value(state, request):
    require_token(state, request)
    code = request.payload.get("LocalCurrency")
    for c in state["currencies"]:
        if c["CurrencyShortname"] == code:
            return {"LocalCurrency": code, "LocalCurrencyFactor": c["RateToAED"]}
    raise Reject(404, "unknown currency " + str(code))
