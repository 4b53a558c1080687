#!/usr/bin/env python3
"""The binding classes written for names the code reads but no file holds. Rerun to rewrite them."""
from newbinding import write

P = 'app.ui.binding'
M = 'com.jalratix.fangyouquan.main.databinding'
SRL = 'com.scwang.smartrefresh.layout.SmartRefreshLayout'
RV = 'androidx.recyclerview.widget.RecyclerView'
TV = 'androidx.appcompat.widget.AppCompatTextView'
FL, LL = 'android.widget.FrameLayout', 'android.widget.LinearLayout'
files = [
    write(P, 'IncludedBinding', SRL, [('recyclerView', 'recyclerView', RV)],
          {'refreshLayout': ('root', SRL), 'smartRefreshLayout': ('root', SRL)}, inflate='included',
          doc='Binds the included refresh list: a SmartRefreshLayout root around a RecyclerView. The root is\n'
              ' * read as refreshLayout and as smartRefreshLayout.'),
    write(P, 'IncludedLayout0Binding', SRL, [('recyclerView', 'recyclerView', RV)],
          {'refreshLayout': ('root', SRL), 'smartRefreshLayout': ('root', SRL)}, inflate=False,
          doc='Binds the refresh list included in the search tabs: a SmartRefreshLayout root around a RecyclerView.'),
    write(P, 'DropMenuHeaderBinding', SRL, [('recyclerView', 'recyclerView', RV)],
          {'smartRefreshLayout': ('root', SRL)}, inflate=False,
          doc='Binds the refresh list under the drop menu: a SmartRefreshLayout root around a RecyclerView.'),
    write(P, 'EmptyViewBinding', LL, [('tabLayout', 'tabLayout', 'com.google.android.material.tabs.TabLayout')],
          inflate=False, doc='Binds the included tab bar section, holding one TabLayout.'),
    write(P, 'SummarySectionBinding', LL,
          [('roomTitleText', 'roomTitleText', TV), ('statusText', 'statusText', TV), ('totalPriceText', 'totalPriceText', TV),
           ('priceText', 'priceText', TV), ('facedescText', 'facedescText', TV), ('squareText', 'squareText', TV)],
          inflate=False, doc='Binds the room summary section: title, status, total price, unit price, facing and area.'),
]
for name, root, doc in [
        ('EstateInfoBinding', FL, 'Binds the included estate section; its root is the only view read.'),
        ('FilterSectionBinding', FL, 'Binds the included filter section; its root is the only view read.'),
        ('IncludedViewBinding', FL, 'Binds an included section whose root is the only view read.'),
        ('GalleryLayoutBinding', LL, 'Binds the included gallery row; its root is the only view read.'),
        ('IncludedMenuBinding', LL, 'Binds the included menu row; its root is the only view read.')]:
    files.append(write(P, name, root, [], inflate=False, doc=doc))
files.append(write(P, 'IncludedCardBinding', 'androidx.cardview.widget.CardView',
                   [('flexEstateTag', 'flexEstateTag', 'com.jalratix.fangyouquan.main.widget.FlexTagLayout')], inflate=False,
                   doc='Binds the included divider card and the estate feature tags in it.'))
for pkg in (P, M):
    files.append(write(pkg, 'ItemEmptyBinding', FL, [], inflate='item_empty',
                       doc='Binds the empty-list row; its root is the only view read.'))
    files.append(write(pkg, 'ItemLoadingBinding', FL, [], inflate='item_loading',
                       doc='Binds the loading row at the end of a list; its root is the only view read.'))
files.append(write(P, 'ItemErrorBinding', LL,
                   [('retryView', 'imgError', 'androidx.appcompat.widget.AppCompatImageView'),
                    ('settingsView', 'textTip', TV)], inflate='itemError',
                   doc='Binds the load-error row: a picture that retries and a tip that opens the system settings.'))
files.append(write(M, 'ItemErrorBinding', LL, [('btnSettings', 'btnSettings', 'androidx.appcompat.widget.AppCompatButton')],
                   inflate='item_error', doc='Binds the load-error row with its button to the system settings.'))
os.makedirs('target/resgen', exist_ok=True)
open('target/resgen/new-bindings.txt', 'w').write('\n'.join(files) + '\n')
