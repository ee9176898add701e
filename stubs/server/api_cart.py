"""Booking-server stand-in (see server.py): the agents' carts: items added from the tour and hotel screens, priced by their modules."""
from common import PRICERS, Reject, agent_of, api


@api("AddToCart")
def add_to_cart(state, request):
    agent = agent_of(state, request)
    service = request.payload.get("ServiceType")
    if service not in PRICERS:
        raise Reject(400, "unknown service " + str(service))
    item = PRICERS[service](state, agent, request.payload)
    state["next_cart_id"] = state.get("next_cart_id", 900) + 1
    item.update(ServiceType=service, ShoppingCartId=state["next_cart_id"])
    cart = state.setdefault("carts", {}).setdefault(agent["AgentCode"], [])
    cart.append(item)
    return {"Status": 1, "Message": "Added to cart", "ShoppingCartId": item["ShoppingCartId"], "CartCount": len(cart)}
