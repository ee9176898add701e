"""Booking-server stand-in (see server.py): shared parts: the registry of API handlers and helpers."""
import secrets

API = {}    # lower-case ApiName -> handler(state, request)
PATHS = {}  # URL path -> handler for calls without an ApiName (the token call, GETs)
PRICERS = {}  # cart ServiceType -> pricer(state, agent, payload) -> the new cart item (see api_cart.py)


class Reject(Exception):
    """Ends a call with an HTTP error status (the app then sees no reply)."""

    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


class Request:
    def __init__(self, path, query, envelope):
        self.path = path
        self.query = query
        self.envelope = envelope or {}
        self.payload = self.envelope.get("Payload") or {}
        self.token = self.envelope.get("Token")


def api(*names):
    def register(handler):
        for name in names:
            API[name.lower()] = handler
        return handler
    return register


def path(*paths):
    def register(handler):
        for p in paths:
            PATHS[p.lower()] = handler
        return handler
    return register


def new_token(state, owner):
    token = secrets.token_hex(16)
    state.setdefault("tokens", {})[token] = owner
    return token


def agent_of(state, request):
    """The signed-in agent whose token the request carries."""
    code = state.get("tokens", {}).get(request.token)
    for agent in state["agents"]:
        if agent["AgentCode"] == code:
            return agent
    raise Reject(401, "not signed in")


def require_token(state, request):
    if request.token not in state.get("tokens", {}):
        raise Reject(401, "unknown token")
