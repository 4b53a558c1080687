"""Reads a view-binding class: root type, the layout it inflates, and each child it looks up."""
import re

LOOKUP = re.compile(
    r'(?:(?:final\s+)?([\w.]+)\s+)?(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?'
    r'(?:ViewBindings\s*\.\s*findChildViewById|b_2\s*\.\s*a|\w+\s*\.\s*findViewById)\(\s*\w+\s*,\s*([^()]*?)\s*\)')
IDSET = re.compile(r'(\w+)\s*=\s*((?:ViewIds|R\.id)\.\w+)\b')
BIND = re.compile(r'(\w+)\.bind\(\s*(\w+)\s*\)')


def parse(text):
    m = re.search(r'public\s+([\w.]+)\s+getRoot\(\)', text)
    root = m.group(1) if m else None
    lay = re.search(r'inflate\(\s*(LayoutIds|R\.layout)\.(\w+)', text)
    body_start = re.search(r'static\s+\w+\s+bind\(', text)
    body = text[body_start.start():] if body_start else ''
    imports = dict((i.group(2), i.group(1) + '.' + i.group(2))
                   for i in re.finditer(r'^import\s+([\w.]+)\.(\w+);', text, re.M))
    ids, decl, children, n_calls = {}, {}, [], 0
    events = sorted([(m.start(), 'id', m) for m in IDSET.finditer(body)] +
                    [(m.start(), 'look', m) for m in LOOKUP.finditer(body)] +
                    [(m.start(), 'decl', m) for m in re.finditer(r'\b([A-Z][\w.]*)\s+(\w+)\s*;', body)])
    for _, kind, m in events:
        if kind == 'id':
            ids[m.group(1)] = m.group(2)
        elif kind == 'decl':
            decl[m.group(2)] = m.group(1)
        else:
            dtype, var, cast, idexpr = m.groups()
            n_calls += 1
            idexpr = idexpr.strip()
            im = re.match(r'(?:\w+\s*=\s*)?((?:ViewIds|R\.id)\.\w+)$', idexpr)
            ref = im.group(1) if im else ids.get(idexpr)
            if ref is None:
                raise ValueError('unknown id %r' % idexpr)
            if not dtype or dtype == 'final':
                stmt = body[max(body.rfind(';', 0, m.start()), body.rfind('{', 0, m.start()),
                                body.rfind('}', 0, m.start())) + 1:m.start()]
                sm = re.match(r'\s*(?:final\s+)?([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=', stmt)
                dtype = sm.group(1) if sm else None
            vtype = cast or dtype or decl.get(var)
            children.append({'ref': ref, 'id': ref.split('.')[-1], 'type': vtype, 'var': var})
    for c in children:
        if c['type'] in ('View', 'android.view.View'):
            for b in BIND.finditer(body):
                if b.group(2) == c['var'] and b.group(1).endswith(tuple('Binding' + d for d in ('', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'))):
                    c['include'] = b.group(1)
    total = len(re.findall(r'(?:findChildViewById|b_2\s*\.\s*a|\.\s*findViewById)\(', body))
    def fq(t):
        if t is None:
            return None
        if '.' in t:
            return t
        return imports.get(t, t)
    for c in children:
        c['type'] = fq(c['type'])
    return {'root': fq(root), 'layout': lay.groups() if lay else None, 'children': children,
            'calls': total, 'parsed': n_calls, 'imports': imports}
